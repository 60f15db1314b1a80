package obvatia.dal;

import obvatia.bl.BusinessObject;
import obvatia.bl.session.ServerSessionMgr;
import obvatia.bl.session.Session;
import obvatia.exceptions.NoDataFoundException;
import obvatia.exceptions.ServerArchipelException;
import obvatia.spring.IABSInjectable;
import obvatia.util.SelectionCriteria;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

/**
 * Base of the persistence delegates. The public create, store, loadInfo, load and remove prepare
 * the subclass's SQL and hand the statement to the subclass, which binds and reads the values.
 */
public abstract class PersistenceDelegate<T extends BusinessObject> implements IPersistenceDelegateBasic, IABSInjectable {

	public abstract ArrayList<T> getCollection(SelectionCriteria sc) throws ServerArchipelException;

	/**
	 * Binds the values of obj, executes the insert and returns the new ID.
	 */
	public abstract long create(PreparedStatement stmt, T obj, long sysUserID) throws Exception;

	/**
	 * Reads obj from the current row of stmt's result set.
	 */
	public abstract void loadInfo(PreparedStatement stmt, T obj) throws Exception;

	/**
	 * Binds the values of obj and executes the update.
	 */
	public abstract void store(PreparedStatement stmt, T obj, long sysUserID) throws Exception;

	/**
	 * The table, whose key is <table>_ID.
	 */
	protected String getTableName() {
		return null;
	}

	protected String getCreateSQL() {
		return null;
	}

	/**
	 * Selects the values of the row whose key bindKey binds.
	 */
	protected String getLoadSQL() {
		return null;
	}

	/**
	 * Binds the key of the load SQL: the ID, unless the subclass keys its rows otherwise.
	 */
	protected void bindKey(PreparedStatement stmt, T obj) throws SQLException {
		stmt.setLong(1, obj.getID());
	}

	protected String getStoreSQL() {
		return null;
	}

	protected Session getSession() {
		return ServerSessionMgr.getCurrentSession();
	}

	public long create(T obj) throws ServerArchipelException {
		PreparedStatement stmt = null;
		try {
			stmt = Transaction.getConnection().prepareStatement(getCreateSQL(), Statement.RETURN_GENERATED_KEYS);
			obj.setID(create(stmt, obj, ServerSessionMgr.getCurrentSysUserID()));
			return obj.getID();
		} catch (Exception e) {
			throw DbUtils.wrap(e);
		} finally {
			DbUtils.close(null, stmt);
		}
	}

	public void store(T obj) throws ServerArchipelException {
		PreparedStatement stmt = null;
		try {
			stmt = Transaction.getConnection().prepareStatement(getStoreSQL());
			store(stmt, obj, ServerSessionMgr.getCurrentSysUserID());
		} catch (Exception e) {
			throw DbUtils.wrap(e);
		} finally {
			DbUtils.close(null, stmt);
		}
	}

	/**
	 * A missing row throws NoDataFoundException.
	 */
	public void loadInfo(T obj) throws ServerArchipelException {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			stmt = Transaction.getConnection().prepareStatement(getLoadSQL());
			bindKey(stmt, obj);
			rs = stmt.executeQuery();
			if (!rs.next()) {
				throw new NoDataFoundException(getClass().getSimpleName() + ": no row " + obj.getID());
			}
			loadInfo(stmt, obj);
		} catch (Exception e) {
			throw DbUtils.wrap(e);
		} finally {
			DbUtils.close(rs, stmt);
		}
	}

	public void load(T obj) throws ServerArchipelException {
		loadInfo(obj);
	}

	public void remove(long ID) throws ServerArchipelException {
		DbUtils.update("delete from " + getTableName() + " where " + getTableName() + "_ID = ?", ID);
	}

	/**
	 * The ID that the last insert of stmt generated.
	 */
	protected static long getGeneratedID(PreparedStatement stmt) throws SQLException {
		ResultSet rs = stmt.getGeneratedKeys();
		try {
			rs.next();
			return rs.getLong(1);
		} finally {
			DbUtils.close(rs, null);
		}
	}

}
