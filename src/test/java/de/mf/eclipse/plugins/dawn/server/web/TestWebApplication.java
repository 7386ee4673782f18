package de.mf.eclipse.plugins.dawn.server.web;

import de.mf.eclipse.plugins.dawn.server.persistence.TestDatabase;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;

import org.eclipse.jetty.annotations.AnnotationConfiguration;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.WebAppContext;
import org.eclipse.jetty.webapp.WebInfConfiguration;
import org.eclipse.jetty.webapp.WebXmlConfiguration;

/**
 * The web application in Jetty, started once in the test JVM (each test class has its own) on an
 * empty database, which is then created from its page (createDatabase.do).
 */
public class TestWebApplication {

	static String base;

	static String firstCreateDatabase;

	/**
	 * @return the address of the web application, ending with "/DawnServer/"
	 */
	public static synchronized String start() throws Exception {
		if (base == null) {
			TestDatabase.empty();
			Server server = new Server(0);
			WebAppContext context = new WebAppContext("src/main/webapp", "/DawnServer");
			context.setParentLoaderPriority(true);
			context.setAttribute("org.eclipse.jetty.server.webapp.ContainerIncludeJarPattern", ".*/struts-taglib-[^/]*\\.jar$");
			context.setConfigurations(new Configuration[] { new AnnotationConfiguration(), new WebInfConfiguration(), new WebXmlConfiguration() });
			server.setHandler(context);
			server.start();
			base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/DawnServer/";
			CookieHandler.setDefault(new CookieManager());
			firstCreateDatabase = request("createDatabase.do", null);
		}
		return base;
	}

	/**
	 * @return the page, or "HTTP " and the status when it is not 200
	 */
	static String request(String path, String form) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
		if (form != null) {
			connection.setDoOutput(true);
			connection.getOutputStream().write(form.getBytes("UTF-8"));
		}
		if (connection.getResponseCode() != 200) {
			return "HTTP " + connection.getResponseCode();
		}
		InputStream in = connection.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int b; (b = in.read()) != -1;) {
			out.write(b);
		}
		return out.toString("UTF-8");
	}
}
