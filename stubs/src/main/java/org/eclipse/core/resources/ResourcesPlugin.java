/*
 * Stand-in for the Eclipse workspace (the host): the workspace is a folder, the setting
 * dawn.workspace (default: dawn-workspace in the user's home); its files are the files in it.
 */
package org.eclipse.core.resources;

import java.io.File;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;

public final class ResourcesPlugin {

	private static final IWorkspace workspace = new IWorkspace() {

		private final IWorkspaceRoot root = new IWorkspaceRoot() {

			public IPath getLocation() {
				File folder = new File(System.getProperty("dawn.workspace", System.getProperty("user.home") + "/dawn-workspace")).getAbsoluteFile();
				folder.mkdirs();
				return new Path(folder.getPath());
			}

			public IFile getFile(final IPath path) {
				return new IFile() {

					public String getName() {
						return path.lastSegment();
					}

					public IPath getLocation() {
						return root.getLocation().append(path);
					}

					public IPath getFullPath() {
						return path.makeAbsolute();
					}
				};
			}

			public java.net.URI getLocationURI() {
				return getLocation().toFile().toURI();
			}

			public void refreshLocal(int depth, IProgressMonitor monitor) {
			}
		};

		public IWorkspaceRoot getRoot() {
			return root;
		}
	};

	public static IWorkspace getWorkspace() {
		return workspace;
	}
}
