/*
 * Generic ORMLite wrapper whose subclasses name a Dao type and an entity type. The constructor
 * reads the entity class from the subclass's generic declaration and asks the
 * EmotionDatabaseHelper instance for its Dao, and findById then queries through that Dao.
 */
package com.norralix.app.db.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.norralix.app.db.helper.EmotionDatabaseHelper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.sql.SQLException;

public class BaseDao<T extends Dao, M> {

    private M model ;
    private EmotionDatabaseHelper helper ;
    private T dao ;
    Context context ;

    public BaseDao(Context context) {
        this.context = context ;
        helper = EmotionDatabaseHelper.getInstance(context);
        try {
            dao = (T) helper.getDao(modelClass());
        }catch (SQLException e){
            e.printStackTrace();
            // A SQLException is rethrown unchecked, so construction fails instead of leaving dao
            // unset.
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns the second type argument of the direct generic superclass, for example Model for
     * class X extends BaseDao<SomeDao, Model>; a raw BaseDao or a type-variable argument yields
     * null.
     */
    private Class<?> modelClass() {
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) type).getActualTypeArguments()[1];
            if (arg instanceof Class) {
                return (Class<?>) arg;
            }
        }
        return null;
    }

    // Does not replace the DAO.
    public void setDao(T dao){
    }

    public M findById(String id) {
        M model = null ;
        try {
            model = (M) dao.queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return model ;
    }

}
