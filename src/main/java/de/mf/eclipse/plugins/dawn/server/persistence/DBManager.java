/*
 * Static facade over Hibernate sessions used to load, list, save, update, merge, evict, refresh
 * and delete mapped objects. Each operation takes the current session, begins a transaction,
 * performs one session call and commits. On a HibernateException most of them roll back and
 * rethrow, while load wraps the error in a RuntimeException. Nearly all public methods are
 * synchronized on the class, so calls made through it run one transaction at a time. The typed
 * helpers for projects, users, servers, roles and user managers delegate to load, getAll and
 * delete with a fixed entity class.
 */
package de.mf.eclipse.plugins.dawn.server.persistence;

import de.mf.eclipse.plugins.dawn.server.DawnServerImpl;
import de.mf.eclipse.plugins.dawn.server.projects.impl.ProjectImpl;
import de.mf.eclipse.plugins.dawn.server.projects.impl.RoleImpl;
import de.mf.eclipse.plugins.dawn.server.projects.impl.StandardUserManager;
import de.mf.eclipse.plugins.dawn.server.projects.impl.UserImpl;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Session;

public class DBManager {

	private static Logger logger = Logger.getLogger(DBManager.class);

	public DBManager() {
		// Only touches the current session; every operation is static and needs no instance.
		HibernateUtil.getCurrentSession();
	}

	/**
	 * @param refClass
	 * @param id
	 * @return
	 */
	protected static Object load(Class refClass, int id) {
		// Not synchronized itself; the typed load helpers that call it are.
		Session s = HibernateUtil.getSessionFactory().getCurrentSession();

		try {
			s.beginTransaction();
			// stellt erst sicher, dass Object nicht im sessionpool ist - wenn ja,
			// wird wirklich mit der DB syncronisiert (s.load() sagt NUR, dass das
			// vom sessionpool gefordert wird)
			Object o = s.get(refClass, id);
			logger.info("get object");
			if (o == null) {
				logger.info("load object");
				// s.load returns a proxy without querying, so this method does not return null for
				// an absent id; a missing row shows up only when the proxy is first used.
				o = s.load(refClass, id);
			}
			s.getTransaction().commit();
			return o;

		} catch (HibernateException ex) {
			if (s != null && s.getTransaction() != null) {
				try {
					s.getTransaction().rollback();
				} catch (HibernateException ignore) {
				}
			}
			// Only the message is kept; the original exception is not attached as the cause.
			throw new RuntimeException(ex.getMessage());
		}
	}

	/**
	 * get all DawnObjects of a specified Type
	 * @param c
	 * @return
	 */
	public static synchronized List getAll(Class c){
		// Lists every row of the mapped class c, with no restrictions; the list is filled before
		// the commit.
		Session s = HibernateUtil.getSessionFactory().getCurrentSession();
		s.beginTransaction();
		Criteria criteria = s.createCriteria(c);
		List ret = criteria.list();

		s.getTransaction().commit();
		return ret;
	}

	/**
	 * Speichert das Objekt <code>o</code> in der DB.
	 * @param o
	 */
	public static synchronized void save(Object o) {
		Session s = null;
		try {
			s = HibernateUtil.getSessionFactory().getCurrentSession();

			s.beginTransaction();
			s.save(o);
			s.getTransaction().commit();

		} catch (HibernateException ex) {
			if (s != null && s.getTransaction() != null) {
				// The rollback is guarded so that a failure there does not replace the original
				// exception, which is rethrown.
				try {
					s.getTransaction().rollback();
				} catch (HibernateException ignore) {
				}
			}
			throw ex;
		}

	}

	public static synchronized void saveOrUpdate(Object o) {
		Session s = null;
		try {
			s = HibernateUtil.getSessionFactory().getCurrentSession();

			s.beginTransaction();
			// Hibernate chooses insert or update from the object's identifier state.
			s.saveOrUpdate(o);
			s.getTransaction().commit();

		} catch (HibernateException ex) {
			if (s != null && s.getTransaction() != null) {
				try {
					s.getTransaction().rollback();
				} catch (HibernateException ignore) {
				}
			}
			throw ex;
		}

	}

	public static synchronized void update(Object o) {
		Session s = null;
		try {
			s = HibernateUtil.getSessionFactory().getCurrentSession();

			s.beginTransaction();
			// Reattaches a detached object; Hibernate rejects it if the session already holds
			// another instance with the same id.
			s.update(o);
			s.getTransaction().commit();

		} catch (HibernateException ex) {
			if (s != null && s.getTransaction() != null) {
				try {
					s.getTransaction().rollback();
				} catch (HibernateException ignore) {
				}
			}
			throw ex;
		}

	}

	public static synchronized void delete(Object o) {
		Session s = null;
		try {
			s = HibernateUtil.getSessionFactory().getCurrentSession();

			s.beginTransaction();
			s.delete(o);
			s.getTransaction().commit();
			

		} catch (HibernateException ex) {
			if (s != null && s.getTransaction() != null) {
				try {
					s.getTransaction().rollback();
				} catch (HibernateException ignore) {
				}
			}
			throw ex;
		}

	}

	public static synchronized void merge(Object o) {
		Session s = null;
		try {
			s = HibernateUtil.getSessionFactory().getCurrentSession();
			s.beginTransaction();
			// Copies o's state onto the persistent instance; the managed copy merge returns is
			// discarded, and o itself stays detached.
			s.merge(o);
			s.getTransaction().commit();

		} catch (HibernateException ex) {
			if (s != null && s.getTransaction() != null) {
				try {
					s.getTransaction().rollback();
				} catch (HibernateException ignore) {
				}
			}
			throw ex;
		}

	}
	
	public static synchronized void evict(Object o) {
		Session s = null;
		try {
			s = HibernateUtil.getSessionFactory().getCurrentSession();
			s.beginTransaction();
			// Removes o from the session cache, so later changes to it are not flushed.
			s.evict(o);
			s.getTransaction().commit();

		} catch (HibernateException ex) {
			if (s != null && s.getTransaction() != null) {
				try {
					s.getTransaction().rollback();
				} catch (HibernateException ignore) {
				}
			}
			throw ex;
		}

	}
	
	public static synchronized void deleteProjectImpl(ProjectImpl obj) {
		delete(obj);
	}

	public static synchronized void deleteProjectImpl(int id) {
		// Loads by id first because delete needs an entity instance.
		ProjectImpl obj = loadProjectImpl(id);
		deleteProjectImpl(obj);
	}

	public static synchronized ProjectImpl loadProjectImpl(int id) {
		return (ProjectImpl)load(ProjectImpl.class, id);
	}

	public static synchronized ArrayList<ProjectImpl> getAllProjectImpl() {
		// The cast requires the list from getAll to be an ArrayList.
		return (ArrayList<ProjectImpl>)getAll(ProjectImpl.class);
	}

	public static synchronized void deleteUserImpl(UserImpl obj) {
		delete(obj);
	}

	public static synchronized void deleteUserImpl(int id) {
		UserImpl obj = loadUserImpl(id);
		deleteUserImpl(obj);
	}

	public static synchronized UserImpl loadUserImpl(int id) {
		return (UserImpl)load(UserImpl.class, id);
	}

	public static synchronized ArrayList<UserImpl> getAllUserImpl() {
		return (ArrayList<UserImpl>)getAll(UserImpl.class);
	}

	public static synchronized void deleteDawnServerImpl(
			DawnServerImpl obj) {
		delete(obj);
	}

	public static synchronized void deleteDawnServerImpl(int id) {
		DawnServerImpl obj = loadDawnServerImpl(id);
		deleteDawnServerImpl(obj);
	}

	public static synchronized DawnServerImpl loadDawnServerImpl(int id) {
		return (DawnServerImpl)load(DawnServerImpl.class, id);
	}

	public static synchronized ArrayList<DawnServerImpl> getAllDawnServerImpl() {
		return (ArrayList<DawnServerImpl>)getAll(DawnServerImpl.class);
	}

	public static synchronized void deleteGroupImpl(RoleImpl obj) {
		delete(obj);
	}

	public static synchronized void deleteGroupImpl(int id) {
		RoleImpl obj = loadGroupImpl(id);
		deleteGroupImpl(obj);
	}

	public static synchronized RoleImpl loadGroupImpl(int id) {
		// These "Group" helpers operate on RoleImpl.
		return (RoleImpl)load(RoleImpl.class, id);
	}

	public static synchronized ArrayList<RoleImpl> getAllGroupImpl() {
		return (ArrayList<RoleImpl>)getAll(RoleImpl.class);
	}

	public static synchronized void deleteStandardUserManager(
			StandardUserManager obj) {
		delete(obj);
	}

	public static synchronized void deleteStandardUserManager(int id) {
		StandardUserManager obj = loadStandardUserManager(id);
		deleteStandardUserManager(obj);
	}

	public static synchronized StandardUserManager loadStandardUserManager(int id) {
		return (StandardUserManager)load(StandardUserManager.class, id);
	}

	public static synchronized ArrayList<StandardUserManager> getAllStandardUserManager() {
		return (ArrayList<StandardUserManager>)getAll(StandardUserManager.class);
	}

	/**
	 * Unlike the other write operations this method is not synchronized; it overwrites o's
	 * in-memory state with the database row.
	 */
	public static void refresh(Object o) {
		Session s = null;
		try {
			s = HibernateUtil.getSessionFactory().getCurrentSession();

			s.beginTransaction();
			s.refresh(o);
			s.getTransaction().commit();

		} catch (HibernateException ex) {
			if (s != null && s.getTransaction() != null) {
				try {
					s.getTransaction().rollback();
				} catch (HibernateException ignore) {
				}
			}
			throw ex;
		}
	}

}
