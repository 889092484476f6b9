package com.ibm.ejs.container;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

/** Stand-in for the EJB container's home base class: just enough of the create sequence to run a bean. */
public abstract class EJSHome {
    private Class<?> beanClass;
    private Class<?> remoteInterface;

    public void initialize(Class<?> beanClass, Class<?> remoteInterface) {
        this.beanClass = beanClass;
        this.remoteInterface = remoteInterface;
    }

    protected BeanO createBeanO() throws Exception {
        return new BeanO(beanClass.getDeclaredConstructor().newInstance());
    }

    protected boolean preEjbCreate(BeanO beanO) {
        return true;
    }

    /** Each call on the remote object runs the bean's method of that name and parameter types. */
    protected Object postCreate(BeanO beanO) {
        Object bean = beanO.getEnterpriseBean();
        return Proxy.newProxyInstance(remoteInterface.getClassLoader(), new Class<?>[] {remoteInterface},
                (proxy, method, args) -> {
                    try {
                        return bean.getClass().getMethod(method.getName(), method.getParameterTypes()).invoke(bean, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                });
    }

    protected void afterPostCreateCompletion(BeanO beanO) {
    }

    protected void createFailure(BeanO beanO) {
    }
}
