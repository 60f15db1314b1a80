/*
 * STAND-IN for the host's sign-in service, which is not rebuilt here. It runs every request in a
 * session for the sys user and business unit that application.properties names
 * (gateway.signin.sysuser, gateway.signin.businessunit), and ends the session afterwards.
 */
package obvatia.stubs;

import obvatia.bl.Language;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.plant.Country;
import obvatia.bl.plant.Plant;
import obvatia.bl.session.ServerSessionMgr;
import obvatia.bl.session.Session;
import obvatia.bl.session.SysUserProfile;
import obvatia.dal.DbUtils;
import obvatia.dal.Transaction;

import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import jakarta.servlet.FilterChain;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;
import org.springframework.web.filter.OncePerRequestFilter;

@Component
public class SignInStubFilter extends OncePerRequestFilter {

	@Value("${gateway.signin.sysuser}")
	private String sysUserCode;

	@Value("${gateway.signin.businessunit}")
	private String businessUnitCode;

	@Override
	protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain chain)
			throws ServletException, IOException {
		try {
			Session session = signIn();
			if (session == null) {
				response.sendError(HttpServletResponse.SC_UNAUTHORIZED, "Unknown sys user or business unit");
				return;
			}
			ServerSessionMgr.startNestedSession(session);
			chain.doFilter(request, response);
		} finally {
			ServerSessionMgr.endNestedSession();
		}
	}

	private Session signIn() throws ServletException {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			stmt = Transaction.getConnection().prepareStatement(
					"select U.SYSUSER_ID, U.LANGUAGE_ID, B.BUSINESSUNIT_ID, P.PLANT_ID, P.COUNTRY_ID"
					+ " from SYSUSER U, BUSINESSUNIT B join PLANT P on P.PLANT_ID = B.PLANT_ID"
					+ " where U.CODE = ? and B.CODE = ?");
			stmt.setString(1, sysUserCode);
			stmt.setString(2, businessUnitCode);
			rs = stmt.executeQuery();
			if (!rs.next()) {
				return null;
			}
			Plant plant = new Plant(rs.getLong(4));
			plant.setCountry(new Country(rs.getLong(5)));
			BusinessUnit businessUnit = new BusinessUnit(rs.getLong(3));
			businessUnit.setPlant(plant);
			return new Session(new SysUserProfile(rs.getLong(1), new Language(rs.getLong(2))), businessUnit);
		} catch (SQLException e) {
			throw new ServletException(e);
		} finally {
			DbUtils.close(rs, stmt);
		}
	}

}
