/*
 * Keeps a persistent registry of users, roles and the role each user holds, and answers permission
 * checks by finding a user's role and asking it whether an operation is allowed. Users are keyed
 * by id, roles sit in a set, and a separate map ties each user object to one role; each getter
 * creates its collection on first use, so callers get an empty collection rather than null. Roles
 * must be added before addUser or setCreator refers to them by id, because a failed lookup only
 * prints a stack trace and leaves the user stored without a role.
 */
package de.mf.eclipse.plugins.dawn.server.projects.impl;

import de.mf.eclipse.plugins.dawn.server.exceptions.RoleNullException;
import de.mf.eclipse.plugins.dawn.server.exceptions.UserNullException;
import de.mf.eclipse.plugins.dawn.server.projects.Operations;
import de.mf.eclipse.plugins.dawn.server.projects.Role;
import de.mf.eclipse.plugins.dawn.server.projects.RoleFactory;
import de.mf.eclipse.plugins.dawn.server.projects.User;
import de.mf.eclipse.plugins.dawn.server.projects.UserManager;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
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

/**
 * Stores user data and rolemanagement
 */
@Entity
@Table(name = "userManager")
public class StandardUserManager implements UserManager, Serializable {

	@Id
	@GeneratedValue
	@Column(name = "USER_MANAGER_ID")
	private int id;

	@Transient
	private static Logger logger = Logger.getLogger(StandardUserManager.class);

	/**
	 * Keyed by the user object, so getUserRole finds entries by comparing ids rather than by map
	 * lookup.
	 */
	@ManyToMany(targetEntity = RoleImpl.class, fetch = FetchType.EAGER)
	@JoinTable(name = "userToRole")
	@MapKey(targetElement = UserImpl.class)
	private Map<User, Role> userToRole;

	@OneToOne(targetEntity = UserImpl.class)
	private User creator;

	@ManyToMany(targetEntity = RoleImpl.class, fetch = FetchType.EAGER, cascade = CascadeType.ALL)
	private Set<Role> roles;

	/**
	 * Keyed by user id; adding a second user with the same id replaces the earlier one.
	 */
	@ManyToMany(targetEntity = UserImpl.class, fetch = FetchType.EAGER)
	private Map<Integer, User> users;

	@Override
	public User getCreator() {
		return creator;
	}

	@Override
	public void setCreator(User creator) throws UserNullException {
		logger.info("setting creator");
		if (creator == null) {
			throw new UserNullException();
		}
		this.creator = creator;
		// The creator is also registered as an ordinary user, so userExists and getUser find it.
		this.getUsers().put(creator.getId(), creator);
		try {
			logger.info("ROLE: " + getRole(RoleFactory.STANDARD));
			// If no admin role has been added yet, getRole returns null, addUserToRole throws, and
			// the exception is only printed, leaving the creator without a role.
			addUserToRole(creator, getRole(RoleFactory.ADMIN));
		} catch (RoleNullException e) {
			e.printStackTrace();
		}

	}

	@Override
	public Map<Integer, User> getUsers() {
		logger.info("getting users");
		if (users == null) {
			users = new HashMap<Integer, User>();
		}
		return users;
	}

	@Override
	public void setUsers(Map<Integer, User> users) {
		this.users = users;
	}

	@Override
	public Set<Role> getRoles() {
		logger.info("getting roles");
		if (roles == null) {
			roles = new HashSet<Role>();
			logger.info("Initializing new Roles");
		}
		return roles;
	}

	@Override
	public void setRoles(Set<Role> roles) {
		logger.info("setting roles");
		this.roles = roles;
	}

	public Map<User, Role> getUserToRoles() {
		logger.info("getUsersToRoles");
		if (userToRole == null) {
			userToRole = new HashMap<User, Role>();
		}
		return userToRole;
	}

	public void setUserToRole(Map<User, Role> userToRole) {
		logger.info("setUsersTORoles");
		this.userToRole = userToRole;
	}

	@Override
	public boolean canDelete(User user) {
		// A user with no role is denied everything; canInsert, canUpdate and canExecute follow the
		// same pattern.
		Role group = getUserRole(user);
		if (group == null) {
			return false;
		}
		return group.isAllowed(Operations.DELETE);
	}

	@Override
	public boolean canInsert(User user) {
		Role group = getUserRole(user);
		if (group == null) {
			return false;
		}
		return group.isAllowed(Operations.INSERT);
	}

	@Override
	public boolean canUpdate(User user) {
		Role group = getUserRole(user);
		if (group == null) {
			return false;
		}
		return group.isAllowed(Operations.UPDATE);
	}

	@Override
	public Role getUserRole(User user) {
		logger.info("USER: " + user);
		// Matches on getId instead of get(user), so a different User instance with the same id
		// still finds its role; e.g. a map holding user 7 answers a lookup made with a fresh
		// object whose id is 7.
		Iterator<User> it = getUserToRoles().keySet().iterator();
		while (it.hasNext()) {
			User u = it.next();
			logger.info("User :" + u + "/" + u.getId() + "/role: "
					+ getUserToRoles().get(u));
			if (u.getId() == user.getId()) {
				return getUserToRoles().get(u);
			}
		}
		return null;
	}

	@Override
	public void addUserToRole(User user, Role role) throws UserNullException,
			RoleNullException {
		logger.info("add user to role u/r " + user + " / " + role);
		if (user == null) {
			throw new UserNullException();
		}
		if (role == null) {
			throw new RoleNullException();
		}
		logger.info("adding user '" + user.getUsername() + "' to role '"
				+ role.getName() + "'");
		getUserToRoles().put(user, role);
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	@Override
	public Role getRole(int id) {
		// try to find existing role
		logger.info("Installed roles: " + getRoles().size());
		Iterator<Role> it = getRoles().iterator();
		while (it.hasNext()) {
			Role role = it.next();
			logger.info("role: " + role.getRoleId() + "/" + role.getName());
			if (role.getRoleId() == id) {
				return role;
			}
		}
		return null;
	}

	@Override
	public boolean canExecute(int operation, User user) {
		Role group = getUserRole(user);
		if (group == null) {
			return false;
		}
		return group.isAllowed(operation);
	}

	@Override
	public void addUser(User u, int roleID) {
		getUsers().put(u.getId(), u);

		// An unknown roleID gives a null role, so the user stays registered without a role and
		// every permission check for it returns false.
		Role role = getRole(roleID);

		try {
			addUserToRole(u, role);
		} catch (UserNullException e) {
			e.printStackTrace();
		} catch (RoleNullException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean userExists(int userID) {
		return getUsers().containsKey(userID);
	}

	@Override
	public User getUser(int id) {
		return getUsers().get(id);
	}

	@Override
	public void removeUser(int userId) {
		logger.info("Removing user: ");
		// remove user from roles
		User user = getUser(userId);
		logger.info("getUser2Role before: " + getUserToRoles().size());
		// The role link is removed first, while the user can still be fetched by id; once the id
		// entry is gone, getUser would return null and the link could not be found.
		getUserToRoles().remove(user);
		logger.info("getUser2Role after: " + getUserToRoles().size());

		// remove user
		logger.info("getUser before : " + getUsers().size());
		getUsers().remove(userId);
		logger.info("getUser after : " + getUsers().size());
	}

	@Override
	public void addRole(Role role) {
		getRoles().add(role);
	}

	@Override
	public void updateRole(Role newRole) {
		// Copies each operation of newRole into the stored role with the same id, so operations
		// that newRole lacks keep their old setting.
		Role role = getRole(newRole.getRoleId());

		// update operations
		for (Integer op : newRole.getOperations().keySet()) {
			role.addOperation(op, newRole.getOperations().get(op));
		}
	}

}
