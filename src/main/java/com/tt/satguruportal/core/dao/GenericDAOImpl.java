package com.tt.satguruportal.core.dao;

import java.io.Serializable;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Base of the portal's DAOs. Each call opens a session and a transaction, commits and closes. The
 * SessionFactory is kept in a static field, so a DAO created with new works once Spring has set it.
 */
public class GenericDAOImpl<T, ID extends Serializable> {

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

	protected <R> R inTransaction(Work<R> work) {
		Session session = sessionFactory.openSession();
		Transaction tx = session.beginTransaction();
		try {
			R result = work.run(session);
			tx.commit();
			return result;
		} catch (RuntimeException e) {
			tx.rollback();
			throw e;
		} finally {
			session.close();
		}
	}

	private static Query bind(Query query, List<?> params) {
		if (params != null) {
			for (int i = 0; i < params.size(); i++) {
				query.setParameter(i, params.get(i));
			}
		}
		return query;
	}

	public Object saveorupdate(final Object entity) {
		return inTransaction(session -> {
			session.saveOrUpdate(entity);
			return entity;
		});
	}

	public Serializable makePersistent(final Object entity) {
		return inTransaction(session -> session.save(entity));
	}

	@SuppressWarnings("unchecked")
	public <E> E update(final E entity) {
		return inTransaction(session -> (E) session.merge(entity));
	}

	@SuppressWarnings("unchecked")
	public <E> E fetchById(final Serializable id, final Class<E> type) {
		return inTransaction(session -> (E) session.get(type, id));
	}

	@SuppressWarnings("unchecked")
	public <E> List<E> fetchWithHQL(final String hql, final List<?> params) {
		return inTransaction(session -> bind(session.createQuery(hql), params).list());
	}

	@SuppressWarnings("unchecked")
	public <E> List<E> fetchWithHQLLIMIT(final String hql, final List<?> params, final int limit) {
		return inTransaction(session -> bind(session.createQuery(hql), params).setMaxResults(limit).list());
	}

	@SuppressWarnings("unchecked")
	public List<Object> fetchWithSQL(final String sql, final List<?> params) {
		return inTransaction(session -> bind(session.createSQLQuery(sql), params).list());
	}

	public int executeSQLQuery(final String sql, final List<?> params) {
		return inTransaction(session -> bind(session.createSQLQuery(sql), params).executeUpdate());
	}
}
