package de.mf.eclipse.plugins.dawn.server.persistence;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;

/**
 * Holds the SessionFactory of the server. The settings come from hibernate.cfg.xml; system
 * properties (e.g. -Dhibernate.connection.url=...) override them.
 */
public class HibernateUtil {

	private static SessionFactory sessionFactory;

	static Configuration createConfiguration() {
		return new Configuration().configure().addProperties(System.getProperties());
	}

	public static synchronized SessionFactory getSessionFactory() {
		if (sessionFactory == null) {
			sessionFactory = createConfiguration().buildSessionFactory();
		}
		return sessionFactory;
	}

	/**
	 * The session bound to the current thread.
	 */
	public static Session getCurrentSession() {
		return getSessionFactory().getCurrentSession();
	}
}
