/*
 * Keeps a persisted, role-based permission table: users are stored by id, roles in a set, and a
 * separate map assigns each user one role. The permission checks find the caller's role through
 * getUserRole and ask it whether the operation is allowed, returning false for users without a
 * role. Roles must be present before users are assigned, because addUser and setCreator resolve
 * role ids against the role set. Each collection is created lazily by its getter, so the methods
 * go through the getters rather than the fields.
 */
package org.evmemex.dawn.server.projects.impl;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.apache.log4j.Logger;
import org.hibernate.annotations.MapKey;
import org.evmemex.dawn.server.exceptions.RoleNullException;
import org.evmemex.dawn.server.exceptions.UserNullException;
import org.evmemex.dawn.server.projects.Operations;
import org.evmemex.dawn.server.projects.Role;
import org.evmemex.dawn.server.projects.User;
import org.evmemex.dawn.server.projects.UserManager;

/**
 * This is the standard permission management. A user has a role and each role inherits special permissions
 * for single Operations.
 * 
 */
@Entity
@Table(name = "userManager")
public class StandardUserManager implements UserManager, Serializable
{
	@Id
	@GeneratedValue
	@Column(name = "USER_MANAGER_ID")
	private int id;
	@Transient
	private static Logger logger = Logger.getLogger(StandardUserManager.class);
	/**
	 * Each user maps to one role; assigning again under an equal User key replaces the earlier
	 * role.
	 */
	@JoinTable(name = "userToRole")
	@ManyToMany(targetEntity = RoleImpl.class, fetch = FetchType.EAGER)
	@MapKey(targetElement = UserImpl.class)
	private Map<User, Role> userToRole;
	@OneToOne(targetEntity = UserImpl.class)
	private User creator;
	@ManyToMany(targetEntity = RoleImpl.class, fetch = FetchType.EAGER, cascade = CascadeType.ALL)
	private Set<Role> roles;
	/**
	 * Keyed by User.getId(); getUser, userExists and removeUser look users up by that id.
	 */
	@ManyToMany(targetEntity = UserImpl.class, fetch = FetchType.EAGER)
	private Map<Integer, User> users;

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.evmemex.dawn.server.projects.UserManager#getCreator()
	 */
	@Override
	public User getCreator()
	{
		return creator;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.evmemex.dawn.server.projects.UserManager#setCreator(org.evmemex.dawn.
	 * server.projects.User)
	 */
	@Override
	public void setCreator(User creator) throws UserNullException
	{
		logger.info("setting creator");
		// The creator is also registered as an ordinary user and given role id 0; the id-1 lookup
		// only feeds the log. If no role has id 0, the RoleNullException is printed and the
		// creator stays in users without a role.
		if (creator == null) throw new UserNullException();
		this.creator = creator;
		getUsers().put(creator.getId(), creator);
		try
		{
			logger.info("ROLE: " + getRole(1));
			addUserToRole(creator, getRole(0));
		}
		catch (RoleNullException e)
		{
			e.printStackTrace();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.evmemex.dawn.server.projects.UserManager#getUsers()
	 */
	@Override
	public Map<Integer, User> getUsers()
	{
		logger.info("getting users");
		// Created on first use so callers never get null, including after setUsers(null) or when
		// persistence leaves the field unset.
		if (users == null) users = new HashMap<Integer, User>();
		return users;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.evmemex.dawn.server.projects.UserManager#setUsers(java.util.Map)
	 */
	@Override
	public void setUsers(Map<Integer, User> users)
	{
		this.users = users;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.evmemex.dawn.server.projects.UserManager#getRoles()
	 */
	@Override
	public Set<Role> getRoles()
	{
		logger.info("getting roles");
		if (roles == null)
		{
			roles = new HashSet<Role>();
			logger.info("Initializing new Roles");
		}
		return roles;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.evmemex.dawn.server.projects.UserManager#setRoles(java.util.Set)
	 */
	@Override
	public void setRoles(Set<Role> roles)
	{
		logger.info("setting roles");
		this.roles = roles;
	}

	/**
	 * @return the userToRole
	 */
	public Map<User, Role> getUserToRoles()
	{
		logger.info("getUsersToRoles");
		if (userToRole == null)
		{
			userToRole = new HashMap<User, Role>();
		}
		return userToRole;
	}

	/**
	 * @param userToRole
	 *            the userToRole to set
	 */
	public void setUserToRole(Map<User, Role> userToRole)
	{
		logger.info("setUsersTORoles");
		this.userToRole = userToRole;
	}

	@Override
	public boolean canDelete(User user)
	{
		Role group = getUserRole(user);
		if (group == null) return false;
		return group.isAllowed(Operations.DELETE);
	}

	@Override
	public boolean canInsert(User user)
	{
		Role group = getUserRole(user);
		if (group == null) return false;
		return group.isAllowed(Operations.INSERT);
	}

	@Override
	public boolean canUpdate(User user)
	{
		Role group = getUserRole(user);
		if (group == null) return false;
		return group.isAllowed(Operations.UPDATE);
	}

	@Override
	public Role getUserRole(User user)
	{
		logger.info("USER: " + user);
		// Matches by getId() rather than by map key equality, so a different User object with the
		// same id still finds the role. On an empty map null is returned without touching user;
		// otherwise a null user throws NullPointerException.
		for (User u : getUserToRoles().keySet())
		{
			logger.info("User :" + u + "/" + u.getId() + "/role: "
					+ getUserToRoles().get(u));
			if (u.getId() == user.getId())
			{
				return getUserToRoles().get(u);
			}
		}
		return null;
	}

	@Override
	public void addUserToRole(User user, Role role) throws UserNullException,
			RoleNullException
	{
		logger.info("add user to role u/r " + user + " / " + role);
		if (user == null) throw new UserNullException();
		if (role == null) throw new RoleNullException();
		logger.info("adding user '" + user.getUsername() + "' to role '"
				+ role.getName() + "'");
		getUserToRoles().put(user, role);
	}

	/**
	 * @return the id
	 */
	public int getId()
	{
		return id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(int id)
	{
		this.id = id;
	}

	@Override
	public Role getRole(int id)
	{
		logger.info("Installed roles: " + getRoles().size());
		for (Role role : getRoles())
		{
			logger.info("role: " + role.getRoleId() + "/" + role.getName());
			// Linear scan comparing getRoleId; the first match wins and an unknown id gives null,
			// which addUserToRole rejects.
			if (role.getRoleId() == id)
			{
				return role;
			}
		}
		return null;
	}

	@Override
	public boolean canExecute(int operation, User user)
	{
		Role group = getUserRole(user);
		if (group == null) return false;
		return group.isAllowed(operation);
	}

	@Override
	public void addUser(User u, int roleID)
	{
		getUsers().put(u.getId(), u);
		// A roleID with no matching role leaves the user in users but absent from userToRole, so
		// each can* check returns false for them; the failure shows only as a printed stack trace.
		Role role = getRole(roleID);
		try
		{
			addUserToRole(u, role);
		}
		catch (UserNullException e)
		{
			e.printStackTrace();
		}
		catch (RoleNullException e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public boolean userExists(int userID)
	{
		return getUsers().containsKey(userID);
	}

	@Override
	public User getUser(int id)
	{
		return getUsers().get(id);
	}

	@Override
	public void removeUser(int userId)
	{
		logger.info("Removing user: ");
		User user = getUser(userId);
		logger.info("getUser2Role before: " + getUserToRoles().size());
		// This removal depends on User's equals and hashCode, unlike getUserRole's id comparison;
		// for an unknown id, user is null and no entry with that key is removed.
		getUserToRoles().remove(user);
		logger.info("getUser2Role after: " + getUserToRoles().size());
		logger.info("getUser before : " + getUsers().size());
		getUsers().remove(Integer.valueOf(userId));
		logger.info("getUser after : " + getUsers().size());
	}

	@Override
	public void addRole(Role role)
	{
		getRoles().add(role);
	}

	@Override
	public void updateRole(Role newRole)
	{
		// Merges rather than replaces: each operation entry of newRole is passed to addOperation
		// on the stored role with the same id, and the loop removes none. An id with no stored
		// role leaves role null and throws NullPointerException.
		Role role = getRole(newRole.getRoleId());
		for (Integer op : newRole.getOperations().keySet())
		{
			role.addOperation(op, newRole.getOperations().get(op));
		}
	}
}
