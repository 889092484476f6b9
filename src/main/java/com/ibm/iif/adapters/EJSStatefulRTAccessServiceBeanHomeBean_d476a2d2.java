/*
 * Creates RTAccessService objects for the EJB container. create() gets a bean instance from the
 * EJSHome base, runs its ejbCreate, and returns the object made by postCreate. The finally block
 * then reports the outcome to the base class, as either completion or failure.
 */
package com.ibm.iif.adapters;

import com.ibm.ejs.container.EJSHome;

public class EJSStatefulRTAccessServiceBeanHomeBean_d476a2d2
        extends EJSHome
{
    static final long serialVersionUID = 61L;

    public EJSStatefulRTAccessServiceBeanHomeBean_d476a2d2()
            throws java.rmi.RemoteException
    {
    }

    public com.ibm.iif.adapters.RTAccessService create()
            throws javax.ejb.CreateException, java.rmi.RemoteException
    {
        com.ibm.ejs.container.BeanO beanO = null;
        com.ibm.iif.adapters.RTAccessService result = null;
        boolean createFailed = false;
        boolean preCreateFlag = false;
        try
        {
            beanO = super.createBeanO();
            com.ibm.iif.adapters.RTAccessServiceBean bean = (com.ibm.iif.adapters.RTAccessServiceBean) beanO.getEnterpriseBean();
            preCreateFlag = super.preEjbCreate(beanO);
            bean.ejbCreate();
            result = (com.ibm.iif.adapters.RTAccessService) super.postCreate(beanO);
        }
        catch (javax.ejb.CreateException ex)
        {
            createFailed = true;
            throw ex;
        }
        catch (java.rmi.RemoteException ex)
        {
            createFailed = true;
            throw ex;
        }
        catch (java.lang.Throwable ex)
        {
            // Any other throwable, such as a runtime error from ejbCreate, is wrapped so callers
            // see it as a create failure.
            createFailed = true;
            throw new com.ibm.ejs.container.CreateFailureException(ex);
        }
        finally
        {
            // Completion is reported only when preEjbCreate ran and nothing threw. Failure is
            // reported whenever a catch ran; beanO is still null here if createBeanO itself threw.
            if ((preCreateFlag == true) && (createFailed == false))
            {
                super.afterPostCreateCompletion(beanO);
            }
            if (createFailed == true)
            {
                super.createFailure(beanO);
            }
        }
        return result;
    }

}
