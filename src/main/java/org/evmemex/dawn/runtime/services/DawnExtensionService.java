package org.evmemex.dawn.runtime.services;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

import org.evmemex.dawn.runtime.client.synchronization.DawnElementTypeHelperFactory;
import org.evmemex.dawn.runtime.client.synchronization.DawnResourceSetHelperFactory;

/**
 * Finds what the Dawn add-ons contribute. Each add-on declares its contribution in
 * META-INF/dawn/&lt;plug-in id&gt;.properties: its extension id ("id") and its factory classes
 * (pluginInstanceFactory, resourceSetHelperFactory, elementTypeHelperFactory). The factories are
 * found by the add-on's plug-in id, the plug-in instance factory by the extension id set with
 * SetId. The add-ons' classes and resources are in folders of the class path.
 */
public class DawnExtensionService {

	public static final DawnExtensionService mfInstance = new DawnExtensionService();

	private static final String FOLDER = "META-INF/dawn/";

	/**
	 * The brinero add-on's ("DAWN", set by its editor too) until another editor sets its own: its
	 * wizards ask for the plug-in instance before any editor is open.
	 */
	private String id = "DAWN";

	public String getId() {
		return id;
	}

	public void SetId(String id) {
		this.id = id;
	}

	public PluginInstanceFactory createPluginInstanceFactory() {
		for (Properties contribution : contributions()) {
			if (contribution.getProperty("id").equals(id)) {
				return (PluginInstanceFactory) create(contribution, "pluginInstanceFactory");
			}
		}
		throw new IllegalStateException("No Dawn add-on with the id " + id);
	}

	public DawnResourceSetHelperFactory createDawnResourceSetHelperFactory(String pluginId) {
		return (DawnResourceSetHelperFactory) create(contribution(pluginId), "resourceSetHelperFactory");
	}

	public DawnElementTypeHelperFactory createDawnElementTypeHelperFactory(String pluginId) {
		return (DawnElementTypeHelperFactory) create(contribution(pluginId), "elementTypeHelperFactory");
	}

	private Object create(Properties contribution, String factory) {
		try {
			return Class.forName(contribution.getProperty(factory)).getDeclaredConstructor().newInstance();
		} catch (Exception e) {
			throw new IllegalStateException("Cannot create the " + factory + " of " + contribution, e);
		}
	}

	private Properties contribution(String pluginId) {
		return load(getClass().getClassLoader().getResource(FOLDER + pluginId + ".properties"), pluginId);
	}

	private List<Properties> contributions() {
		List<Properties> ret = new ArrayList<Properties>();
		try {
			for (Enumeration<URL> folders = getClass().getClassLoader().getResources(FOLDER); folders.hasMoreElements();) {
				for (File file : new File(folders.nextElement().toURI()).listFiles()) {
					ret.add(load(file.toURI().toURL(), file.getName()));
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException("Cannot read the Dawn add-ons", e);
		}
		return ret;
	}

	private Properties load(URL url, String name) {
		if (url == null) {
			throw new IllegalStateException("No Dawn add-on " + name);
		}
		Properties ret = new Properties();
		try {
			InputStream in = url.openStream();
			ret.load(in);
			in.close();
		} catch (IOException e) {
			throw new IllegalStateException("Cannot read the Dawn add-on " + name, e);
		}
		return ret;
	}
}
