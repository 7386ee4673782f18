/*
 * Stand-in for the images the Eclipse workbench shares with its plug-ins (see PlatformUI).
 */
package org.eclipse.ui;

import org.eclipse.jface.resource.ImageDescriptor;

public interface ISharedImages {

	ImageDescriptor getImageDescriptor(String symbolicName);
}
