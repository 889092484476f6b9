/*
 * Session bean that offers real-time access operations. A caller opens a session with a heartbeat
 * interval, then registers item requests for subscription or synchronous reading. It keeps the
 * session alive with heartbeats and pulls updates or read data by session id. Each business method
 * builds a new RTAccess and delegates to it, so the bean keeps no per-session data of its own.
 * Every method except reportSessionStatus is keyed by the session id that createSession returns.
 * The lifecycle callbacks are empty, and the session context is only stored.
 */
package com.ibm.iif.adapters;

public class RTAccessServiceBean
        implements javax.ejb.SessionBean
{

    static final long serialVersionUID = 3206093459760846163L;
    // This is the bean's session context.
    private javax.ejb.SessionContext mySessionCtx;

    /**
     * Get accessor for the session context
     */
    public javax.ejb.SessionContext getSessionContext() {
        return mySessionCtx;
    }
    /**
     * Set accessor for the session context
     */
    public void setSessionContext(javax.ejb.SessionContext newSessionCtx) {
        mySessionCtx = newSessionCtx;
    }
    /**
     * ejbCreate
     */
    public void ejbCreate()
            throws javax.ejb.CreateException {
    }
    /**
     * ejbActivate
     */
    public void ejbActivate() {
    }
    /**
     * ejbPassivate
     */
    public void ejbPassivate() {
    }
    /**
     * ejbRemove
     */
    public void ejbRemove() {
    }	
	
	/**
	 * Checks the requested heartbeat interval against the configured maximum before RTAccess
	 * creates any session, so a rejected interval leaves no session behind. The test is strictly
	 * greater-than: with a maximum of 300, an interval of 300 passes and 301 throws. Zero or
	 * negative intervals are not rejected here.
	 */
	public long createSession(long heartBeatInterval, String description) 
		throws java.rmi.RemoteException , com.ibm.swservices.exception.TransientException,
		com.ibm.swservices.exception.SessionTimeoutException,com.ibm.swservices.exception.EventPropagatorException
		,com.ibm.swservices.exception.InvalidInactiveTimeIntervalException 
	{  
		com.ibm.iif.ims.adapt.rt.RTAccess rtAccess = new com.ibm.iif.ims.adapt.rt.RTAccess();

        // throw error if HeartBeatInterval is greater than the MaxHSDAInactiveInterval
        long MAX_INTERVAL =  com.ibm.iif.ims.adapt.config.RsmConfig.getMaxHSDAInactiveInterval();
        if(heartBeatInterval>MAX_INTERVAL)
           throw new com.ibm.swservices.exception.InvalidInactiveTimeIntervalException("HeartBeatInterval is greater than the MaxHSDAInactiveInterval:"+MAX_INTERVAL+" sepcified in the RSMConfig");
        long sessionId = rtAccess.createSession(heartBeatInterval,description);
        com.ibm.iif.ims.adpat.rt.events.jms.JMSEventPropagatorContext jmscontext = new com.ibm.iif.ims.adpat.rt.events.jms.JMSEventPropagatorContext();
        jmscontext.setAttribute("CONNECTION_FACTORY_JNDI_NAME", com.ibm.iif.ims.adapt.config.RsmConfig.getHSDATopicConnectionFactoryJndiName());
        jmscontext.setAttribute("TOPIC_JNDI_NAME", com.ibm.iif.ims.adapt.config.RsmConfig.getHSDATopicJndiName());
		return sessionId; 
	}
	
	/**
	 * Same check and flow as the two-argument form, but it also passes the character set to
	 * RTAccess.createSession, and it does not declare SessionTimeoutException.
	 */
	public long createSession(long heartBeatInterval, String description, String charSet) 
		throws java.rmi.RemoteException ,com.ibm.swservices.exception.InvalidInactiveTimeIntervalException, 
		com.ibm.swservices.exception.TransientException,com.ibm.swservices.exception.EventPropagatorException 
	{  
		com.ibm.iif.ims.adapt.rt.RTAccess rtAccess = new com.ibm.iif.ims.adapt.rt.RTAccess();
		
        // throw error if HeartBeatInterval is greater than the MaxHSDAInactiveInterval
        long MAX_INTERVAL =  com.ibm.iif.ims.adapt.config.RsmConfig.getMaxHSDAInactiveInterval();
        if(heartBeatInterval>MAX_INTERVAL)
           throw new com.ibm.swservices.exception.InvalidInactiveTimeIntervalException("HeartBeatInterval is greater than the MaxHSDAInactiveInterval:"+MAX_INTERVAL+" sepcified in the RSMConfig");
        long sessionId = rtAccess.createSession(heartBeatInterval,description,charSet);
        com.ibm.iif.ims.adpat.rt.events.jms.JMSEventPropagatorContext jmscontext = new com.ibm.iif.ims.adpat.rt.events.jms.JMSEventPropagatorContext();
        jmscontext.setAttribute("CONNECTION_FACTORY_JNDI_NAME", com.ibm.iif.ims.adapt.config.RsmConfig.getHSDATopicConnectionFactoryJndiName());
        jmscontext.setAttribute("TOPIC_JNDI_NAME", com.ibm.iif.ims.adapt.config.RsmConfig.getHSDATopicJndiName());
        
		return sessionId;
	}
	
	/**
	 * Chooses the call by session state. If RTAccess reports the session as already initialized,
	 * the items are added to the existing subscription; otherwise a first subscription is made.
	 * Callers can therefore call this again with the same session id, and the boolean comes
	 * straight from whichever call ran.
	 */
	public boolean subscribe(long sessionId,com.ibm.iif.ims.adapt.rt.dto.CurrentValueRequestDtoList reqList) 
		throws java.rmi.RemoteException , com.ibm.swservices.exception.TransientException, 
		com.ibm.swservices.exception.InvalidRequestException, com.ibm.swservices.exception.SessionTimeoutException
	{
        com.ibm.iif.ims.adapt.rt.RTAccess rtAccess = new com.ibm.iif.ims.adapt.rt.RTAccess();
        
        if(rtAccess.isSessionInitialized(sessionId))
			return rtAccess.addToSubscription(sessionId,reqList); 
		else
			return rtAccess.subscribe(sessionId,reqList); 
	}
	
	/**
	 * Like subscribe, but returns a response list instead of a boolean. This method creates the
	 * list empty and hands it to the chosen RTAccess call as the third argument, then returns it
	 * holding whatever that call put in. If the call throws, no list is returned.
	 */
	public com.ibm.iif.ims.adapt.rt.dto.CurrentValueRequestDtoList subscribeRetErrs(long sessionId, com.ibm.iif.ims.adapt.rt.dto.CurrentValueRequestDtoList reqList)
	  throws java.rmi.RemoteException,com.ibm.swservices.exception.InvalidRequestException,
	   com.ibm.swservices.exception.TransientException,com.ibm.swservices.exception.SessionTimeoutException {  
		com.ibm.iif.ims.adapt.rt.RTAccess rtAccess = new com.ibm.iif.ims.adapt.rt.RTAccess();
		com.ibm.iif.ims.adapt.rt.dto.CurrentValueRequestDtoList respList = new com.ibm.iif.ims.adapt.rt.dto.CurrentValueRequestDtoList();
		
        if(rtAccess.isSessionInitialized(sessionId)){
        	rtAccess.addToSubscription(sessionId,reqList,respList); 
        }else{
        	rtAccess.subscribe(sessionId,reqList,respList); 
        }
		return respList;

	}
	
	/**
	 * Unsubscribes the whole session through RTAccess; unlike deleteSubscribedItems, it takes no
	 * request list.
	 */
	public boolean unSubscribe(long sessionId) 
		throws java.rmi.RemoteException    , com.ibm.swservices.exception.TransientException, 
		com.ibm.swservices.exception.SessionTimeoutException
	{
        com.ibm.iif.ims.adapt.rt.RTAccess rtAccess = new com.ibm.iif.ims.adapt.rt.RTAccess();
        
		return rtAccess.unSubscribe(sessionId);
	}
	
	/**
	 * Passes the items in reqList to RTAccess for removal; nothing is returned, so a caller learns
	 * of problems only through exceptions.
	 */
	public void deleteSubscribedItems(long sessionId, com.ibm.iif.ims.adapt.rt.dto.CurrentValueRequestDtoList reqList) 
		throws java.rmi.RemoteException    , com.ibm.swservices.exception.TransientException, 
		com.ibm.swservices.exception.SessionTimeoutException 
	{
                com.ibm.iif.ims.adapt.rt.RTAccess rtAccess = new com.ibm.iif.ims.adapt.rt.RTAccess();
                rtAccess.deleteSubscribedItems(sessionId,reqList);
        }
	    
	/**
	 * Forwards a heartbeat for the session id to RTAccess and returns nothing.
	 */
	public void sendHeartBeat(long sessionId) 
		throws java.rmi.RemoteException    , com.ibm.swservices.exception.TransientException, 
		com.ibm.swservices.exception.SessionTimeoutException
	{
        com.ibm.iif.ims.adapt.rt.RTAccess rtAccess = new com.ibm.iif.ims.adapt.rt.RTAccess();
        rtAccess.sendHeartBeat(sessionId);
		return ;
	}
	
	/**
	 * Returns the RTAccess result unchanged; the overload below also passes an array of client
	 * handles.
	 */
	public com.ibm.iif.ims.adapt.rt.dto.ClientHandleDtoList getLatestUpdates(long sessionId) 
		throws java.rmi.RemoteException    , com.ibm.swservices.exception.TransientException, 
		com.ibm.swservices.exception.SessionTimeoutException
	{
         com.ibm.iif.ims.adapt.rt.RTAccess rtAccess = new com.ibm.iif.ims.adapt.rt.RTAccess();
		return rtAccess.getLatestUpdates(sessionId);
	}
	
	public com.ibm.iif.ims.adapt.rt.dto.ClientHandleDtoList getLatestUpdates(long sessionId,String[] clientHandles) 
		throws java.rmi.RemoteException    , com.ibm.swservices.exception.TransientException, 
		com.ibm.swservices.exception.SessionTimeoutException
	{
         com.ibm.iif.ims.adapt.rt.RTAccess rtAccess = new com.ibm.iif.ims.adapt.rt.RTAccess();
		return rtAccess.getLatestUpdates(sessionId,clientHandles);
	}
	
	/**
	 * This method and addToSynchronousRead form a pair like subscribe's, but the caller chooses
	 * which one to call. This bean does not check session state before either.
	 */
	public boolean registerSynchronouseRead(long sessionId,com.ibm.iif.ims.adapt.rt.dto.CurrentValueRequestDtoList reqList)
		throws java.rmi.RemoteException,com.ibm.swservices.exception.SessionTimeoutException,
			com.ibm.swservices.exception.InvalidRequestException, com.ibm.swservices.exception.TransientException
	{
         com.ibm.iif.ims.adapt.rt.RTAccess rtAccess = new com.ibm.iif.ims.adapt.rt.RTAccess();
		return rtAccess.registerSynchronouseRead(sessionId,reqList);

	}

	
	public boolean addToSynchronousRead(long sessionId,com.ibm.iif.ims.adapt.rt.dto.CurrentValueRequestDtoList reqList)
		throws java.rmi.RemoteException,com.ibm.swservices.exception.SessionTimeoutException,
			com.ibm.swservices.exception.InvalidRequestException, com.ibm.swservices.exception.TransientException
	{
        com.ibm.iif.ims.adapt.rt.RTAccess rtAccess = new com.ibm.iif.ims.adapt.rt.RTAccess();
		return rtAccess.addToSynchronousRead(sessionId,reqList);

	}
	
	/**
	 * Returns RTAccess's synchronous read data for the session as it comes; the overload below
	 * also passes an array of client handles.
	 */
	public com.ibm.iif.ims.adapt.rt.dto.ClientHandleDtoList synchronousReadData(long sessionId)
    	throws java.rmi.RemoteException,com.ibm.swservices.exception.SessionTimeoutException,com.ibm.swservices.exception.TransientException
	{
        com.ibm.iif.ims.adapt.rt.RTAccess rtAccess = new com.ibm.iif.ims.adapt.rt.RTAccess();
		return rtAccess.synchronousReadData(sessionId);

	}

	public com.ibm.iif.ims.adapt.rt.dto.ClientHandleDtoList synchronousReadData(long sessionId,String[] clientHandles)
    	throws java.rmi.RemoteException,com.ibm.swservices.exception.SessionTimeoutException,com.ibm.swservices.exception.TransientException
	{
        com.ibm.iif.ims.adapt.rt.RTAccess rtAccess = new com.ibm.iif.ims.adapt.rt.RTAccess();
        
		return rtAccess.synchronousReadData(sessionId,clientHandles);
	}
	
	/**
	 * Takes a status code and a context id instead of a session id, and returns RTAccess's string
	 * reply unchanged.
	 */
	public String reportSessionStatus(int statusCode,String contextId)
		throws java.rmi.RemoteException,com.ibm.swservices.exception.TransientException{
		com.ibm.iif.ims.adapt.rt.RTAccess rtAccess = new com.ibm.iif.ims.adapt.rt.RTAccess();
		return rtAccess.reportSessionStatus(statusCode, contextId);
	}	

}
