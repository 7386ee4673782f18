package de.mf.eclipse.plugins.dawn.server.persistence;

import org.hibernate.SessionFactory;

/**
 * Builds a SessionFactory that drops and creates the schema, so the database starts empty.
 */
public class HibernateCreationUtil {

	private static SessionFactory sessionFactory;

	public static synchronized SessionFactory getSessionFactory() {
		if (sessionFactory == null) {
			sessionFactory = HibernateUtil.createConfiguration().setProperty("hibernate.hbm2ddl.auto", "create").buildSessionFactory();
		}
		return sessionFactory;
	}
}
