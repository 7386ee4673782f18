/*
 * A persistent user entity whose identity is its database id alone. equals and hashCode both use
 * only getId, so StandardUserManager's maps and lookups treat any two User objects with the same
 * id as the same key.
 */
package de.mf.eclipse.plugins.dawn.server.projects.impl;

import de.mf.eclipse.plugins.dawn.server.projects.User;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Implements the User. Users are keys of the maps in StandardUserManager, so two instances
 * of the same stored user are equal.
 */
@Entity
@Table(name = "users")
public class UserImpl implements User, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The id is assigned when the entity is persisted and stays 0 before then, so all unsaved
	 * users are equal to each other and collide as map keys.
	 */
	@Id
	@GeneratedValue
	@Column(name = "USER_ID")
	private int id;

	@Column(name = "username")
	private String username;

	@Column(name = "password")
	private String password;

	@Column(name = "email")
	private String email;

	@Column(name = "loggedIn")
	private boolean loggedIn;

	@Override
	public int getId() {
		return id;
	}

	@Override
	public void setId(int id) {
		this.id = id;
	}

	@Override
	public String getUsername() {
		return username;
	}

	@Override
	public void setUsername(String name) {
		this.username = name;
	}

	@Override
	public String getPassword() {
		return password;
	}

	@Override
	public void setPassword(String password) {
		this.password = password;
	}

	@Override
	public boolean isLoggedIn() {
		return loggedIn;
	}

	@Override
	public void setLoggedIn(boolean loggedIn) {
		this.loggedIn = loggedIn;
	}

	@Override
	public String getEmail() {
		return email;
	}

	@Override
	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * Accepts any User implementation, not only UserImpl, and compares ids only; username,
	 * password, email and loggedIn play no part.
	 */
	@Override
	public boolean equals(Object obj) {
		return obj instanceof User && ((User) obj).getId() == getId();
	}

	/**
	 * Returning the id keeps hashCode consistent with equals; for example, a user with id 7 hashes
	 * to 7 whatever its other fields are.
	 */
	@Override
	public int hashCode() {
		return getId();
	}
}
