/*
 * Empty abstract base that the Kdb DAO classes below extend; it declares no members.
 */
package com.norralix.app.db.dao;

public abstract class AbstractKdbDao {

}
