-- Sample rows for trying the gateway. IDs are given out in the order of the inserts, from 1 up.
insert into LANGUAGE (CODE) values ('NL');  -- 1
insert into LANGUAGE (CODE) values ('EN');  -- 2
insert into COUNTRY (CODE) values ('BE');   -- 1
insert into PLANT (CODE, COUNTRY_ID) values ('P1', 1);
insert into BUSINESSUNIT (CODE, PLANT_ID) values ('BU1', 1);
-- The sys user that the sign-in stand-in signs in; it reads English.
insert into SYSUSER (CODE, LANGUAGE_ID) values ('GATEWAY', 2);

insert into FINISHINGMETHOD (CODE, ACTIVE, PRICEFACTOR, TIMESTAMP) values ('FOLD', 'Y', 1, timestamp '2026-01-01 10:00:00');
insert into FINISHINGMETHOD (CODE, ACTIVE, PRICEFACTOR, TIMESTAMP) values ('HANG', 'Y', 1.25, timestamp '2026-01-02 10:00:00');
insert into FINISHINGMETHOD (CODE, ACTIVE, PRICEFACTOR, TIMESTAMP) values ('ROLL', 'N', 0.8, timestamp '2026-01-02 10:00:00');
insert into FINISHINGMETHOD_DESC (FINISHINGMETHOD_ID, LANGUAGE_ID, DESCRIPTION) values (1, 1, 'Gevouwen');
insert into FINISHINGMETHOD_DESC (FINISHINGMETHOD_ID, LANGUAGE_ID, DESCRIPTION) values (1, 2, 'Folded');
insert into FINISHINGMETHOD_DESC (FINISHINGMETHOD_ID, LANGUAGE_ID, DESCRIPTION) values (2, 1, 'Op hanger');
insert into FINISHINGMETHOD_DESC (FINISHINGMETHOD_ID, LANGUAGE_ID, DESCRIPTION) values (2, 2, 'On hanger');
insert into FINISHINGMETHOD_DESC (FINISHINGMETHOD_ID, LANGUAGE_ID, DESCRIPTION) values (3, 1, 'Gerold');
insert into FINISHINGMETHOD_DESC (FINISHINGMETHOD_ID, LANGUAGE_ID, DESCRIPTION) values (3, 2, 'Rolled');
