/*
 * Generic Hibernate data access in which every public operation hands a lambda to inTransaction,
 * which opens a session, runs the work, commits and closes the session. Queries take positional
 * parameters from a list that bind applies in order. The session is closed before the result
 * reaches the caller, so returned entities are detached.
 */
package com.tt.satguruportal.core.dao;

import java.io.Serializable;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.springframework.beans.factory.annotation.Autowired;

/** Each call has its own session and transaction; the static SessionFactory lets a DAO made with new work. */
@SuppressWarnings("unchecked")
public class GenericDAOImpl<T, ID extends Serializable> {

	/**
	 * Shared by all instances and subclasses; the setter writes this static field, so the last
	 * injected factory is the one used.
	 */
	private static SessionFactory sessionFactory;

	public SessionFactory getSessionFactory() {
		return sessionFactory;
	}

	@Autowired
	public void setSessionFactory(SessionFactory sessionFactory) {
		GenericDAOImpl.sessionFactory = sessionFactory;
	}

	protected interface Work<R> {
		R run(Session session);
	}

	/**
	 * Commits only when the work returns normally. A RuntimeException rolls the transaction back
	 * and is rethrown. The session is closed in every case, after the commit or the rollback.
	 */
	protected <R> R inTransaction(Work<R> work) {
		Session session = sessionFactory.openSession();
		Transaction transaction = session.beginTransaction();
		try {
			R result = work.run(session);
			transaction.commit();
			return result;
		} catch (RuntimeException e) {
			transaction.rollback();
			throw e;
		} finally {
			session.close();
		}
	}

	/**
	 * List element i goes to positional parameter i, starting at 0; a null list binds nothing and
	 * returns the query unchanged.
	 */
	private static Query bind(Query query, List<?> params) {
		if (params != null) {
			for (int i = 0; i < params.size(); i++) {
				query.setParameter(i, params.get(i));
			}
		}
		return query;
	}

	/**
	 * Returns the same object that was passed in, after Hibernate has inserted or updated it.
	 */
	public Object saveorupdate(Object entity) {
		return inTransaction(session -> {
			session.saveOrUpdate(entity);
			return entity;
		});
	}

	/**
	 * Returns the identifier that save generated or took from the entity.
	 */
	public Serializable makePersistent(Object entity) {
		return inTransaction(session -> session.save(entity));
	}

	/**
	 * merge copies the entity's state onto a persistent instance and returns that instance, not
	 * the argument.
	 */
	public <E> E update(E entity) {
		return inTransaction(session -> (E) session.merge(entity));
	}

	/**
	 * Yields null when no row has that id.
	 */
	public <E> E fetchById(Serializable id, Class<E> type) {
		return inTransaction(session -> (E) session.get(type, id));
	}

	public <E> List<E> fetchWithHQL(String hql, List<?> params) {
		return inTransaction(session -> bind(session.createQuery(hql), params).list());
	}

	/**
	 * setMaxResults caps the row count: a limit of 10 returns at most the first 10 rows in the
	 * query's order.
	 */
	public <E> List<E> fetchWithHQLLIMIT(String hql, List<?> params, int limit) {
		return inTransaction(session -> bind(session.createQuery(hql), params).setMaxResults(limit).list());
	}

	public List<Object> fetchWithSQL(String sql, List<?> params) {
		return inTransaction(session -> bind(session.createSQLQuery(sql), params).list());
	}

	public int executeSQLQuery(String sql, List<?> params) {
		return inTransaction(session -> bind(session.createSQLQuery(sql), params).executeUpdate());
	}
}
