/*
 * Persists a named role as a JPA entity in the roles table, pairing a generated primary key with a
 * separate role id and a map from operation id to an allowed flag. The map is loaded eagerly and
 * created on first access; the accessors read and change it through getRights, so they all share
 * the same live map.
 */
package de.mf.eclipse.plugins.dawn.server.projects.impl;

import de.mf.eclipse.plugins.dawn.server.projects.Operations;
import de.mf.eclipse.plugins.dawn.server.projects.Role;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.CollectionOfElements;

@Entity
@Table(name = "roles")
public class RoleImpl implements Role, Serializable {

  public RoleImpl() {

  }

  public RoleImpl(String name, int id) {
    this.name = name;
    setRoleId(id);
  }

  @Column(name = "name")
  private String name;

  @CollectionOfElements(fetch = FetchType.EAGER)
  private Map<Integer, Boolean> rights;

  @Id
  @GeneratedValue
  @Column(name = "USER_ID")
  private int id;

  @Override
  public String getName() {
    return name;
  }

  @Override
  public void setName(String name) {
    this.name = name;
  }

  /**
   * Method getRights.
   * 
   * @return Map<Integer,Boolean>
   */
  public Map<Integer, Boolean> getRights() {
    // Lazy creation covers the no-argument constructor and roles loaded without stored rights, so
    // callers always get a map.
    if (rights == null) {
      rights = new HashMap<Integer, Boolean>();
    }
    return rights;
  }

  /**
   * Sets the rights.
   * 
   * @param rights
   *          The rights to set
   */
  public void setRights(Map<Integer, Boolean> rights) {
    this.rights = rights;
  }

  @Override
  public boolean isAllowed(int operation) {
    // Operations with no entry count as denied; this check also avoids unboxing a null Boolean.
    if (getRights().get(operation) == null) {
      return false;
    }
    return getRights().get(operation);
  }

  @Override
  public Map<Integer, Boolean> getOperations() {
    return getRights();
  }

  @Override
  public String getName(int operation) {
    return Operations.getName(operation);
  }

  @Override
  public void addOperation(int operation, boolean allowed) {
    getRights().put(operation, allowed);
  }

  /**
   * Kept apart from the generated id and set only by the constructor or setRoleId.
   */
  @Column(name = "roleid")
  private int roleId;
  
  @Override
  public void setRoleId(int roleID){
  		this.roleId = roleID;
  }
  
  @Override
  public int getRoleId(){
  	return this.roleId;
  }
  
}
