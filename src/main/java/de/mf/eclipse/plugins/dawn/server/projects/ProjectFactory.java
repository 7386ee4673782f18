package de.mf.eclipse.plugins.dawn.server.projects;

/**
 * The name becomes the file name of the project under the storage directory.
 */
public interface ProjectFactory {
  
  // TODO create without String?
  Project createProject(String name); 
  
}
