package com.ibm.ejs.container;

/** Stand-in for the EJB container's holder of one bean instance. */
public class BeanO {
    private final Object bean;

    public BeanO(Object bean) {
        this.bean = bean;
    }

    public Object getEnterpriseBean() {
        return bean;
    }
}
