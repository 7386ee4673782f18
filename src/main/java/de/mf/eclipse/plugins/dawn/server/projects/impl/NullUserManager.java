/*
 * UserManager that keeps no state: canInsert, canUpdate and canDelete always return true,
 * canExecute and userExists always return false, every getter returns null and every mutator does
 * nothing.
 */
package de.mf.eclipse.plugins.dawn.server.projects.impl;

import de.mf.eclipse.plugins.dawn.server.projects.Role;
import de.mf.eclipse.plugins.dawn.server.projects.User;
import de.mf.eclipse.plugins.dawn.server.projects.UserManager;

import java.util.Map;
import java.util.Set;

public class NullUserManager implements UserManager{

	@Override
	public boolean canDelete(User user) {
		return true;
	}

	@Override
	public boolean canInsert(User user) {
		return true;
	}

	@Override
	public boolean canUpdate(User user) {
		return true;
	}

	@Override
	public void setRoles(Set<Role> groups) {
		
	}

	@Override
	public void addUserToRole(User user, Role group) {
		
	}

	@Override
	public User getCreator() {
		return null;
	}

	@Override
	public void setCreator(User creator) {
		
	}

	@Override
	public Map<Integer, User> getUsers() {
		// No map is ever created, so callers that iterate or look up users must check for null
		// first.
		return null;
	}

	@Override
	public void setUsers(Map<Integer, User> users) {
		
	}

	@Override
	public Role getRole(int id) {
		return null;
	}

	@Override
	public boolean canExecute(int operation, User user) {
		// Unlike the three can* checks above, this denies everything, so a permission check routed
		// through canExecute fails for every operation and user.
		return false;
	}

	@Override
	public Set<Role> getRoles() {
		return null;
	}

	@Override
	public Role getUserRole(User user) {
		return null;
	}

	@Override
	public void addUser(User u, int roleID) {
		
	}

	@Override
	public boolean userExists(int userID) {
		return false;
	}

	@Override
	public User getUser(int id) {
		return null;
	}

	@Override
	public void removeUser(int userId) {
		
	}

	@Override
	public void addRole(Role role) {
		
	}

	@Override
	public void updateRole(Role newRole) {
		
	}

}
