/*
 * Generic contract for adding, fetching by id, listing by user id, updating and deleting entities
 * of type T.
 */
package com.pelmebex.db.service;

import java.util.List;

public interface IDBService<T> {
	boolean add(T t);
	T getEntity(long id);
	List<T> getList(String userid);
	boolean update(T t);
	boolean delete(T t);
}
