package ch.rtc.tech.dbAccess;

/**
 * Factory to create an instance of the class 
 * {@link BaDbs_SDKJabasHibernateTransactionManager} as singleton.
 * <p>
 * If the implementation class cannot be found, a dummy transaction
 * manager is returned.
 * </p>
 */
//------------------------------------------------------------------------------
public final class BaDbs_SDKJabasHibernateTransactionManagerFactory {

    /**
     * Holder that creates the singleton lazily on first access.
     */
    private static final class BaDbs_SingletonHelper {
        /**
         * Looked up by name so this package compiles and runs without the implementation class on
         * the class path.
         */
        private static final String IMPL_CLASS_NAME =
        		"ch.rtc.tech.dbAccess.impl.BaDbs_SDKJabasHibernateTransactionManagerImpl";

        /**
         * Initialized when the holder class is first touched, that is on the first call of
         * instance(); class initialization makes the creation run only once.
         */
        private static final BaDbs_SDKJabasHibernateTransactionManager SINGLETON =
                create();

        // -----------------------------------------------------------------------------
        private static BaDbs_SDKJabasHibernateTransactionManager create() {
        	// A missing class yields the dummy, but a class that is present and fails to
        	// instantiate or cast raises a RuntimeException, which fails the holder's
        	// initialization.
        	try {
                Class<?> implClass =
                    Class.forName(IMPL_CLASS_NAME);
                
                try {
                    return (BaDbs_SDKJabasHibernateTransactionManager)
                                        implClass.newInstance(); 
                }
                catch (Exception e) {

                    throw new RuntimeException("Unable to create an instance of "
                        + implClass, e);
                }
			} catch (ClassNotFoundException e) {
				return makeDummyTransactionManager();
			}
        }

        /**
         * Create a dummy transaction manager that raises an exception for
         * {@link BaDbs_SDKJabasHibernateTransactionManager#currentHibernateContext()}
         * @return a new dummy
         */
        private static BaDbs_SDKJabasHibernateTransactionManager makeDummyTransactionManager() {
            // Push and pop do nothing, so callers that pair them still run; only asking for the
            // current context reports the missing Hibernate support.
            return new BaDbs_SDKJabasHibernateTransactionManager() {
                @Override
                public void pushHibernateContext(boolean isAllowedHibernate) {
                }

                @Override
                public void pushHibernateContext(boolean isAllowedHibernate,
                        String cmtTrxAttribute) {
                }

                @Override
                public void popHibernateContext(boolean hasToCommit) {
                }

                @Override
                public void popHibernateContext(boolean hasToCommit,
                        String cmtTrxAttribute) {
                }

                @Override
                public Object currentHibernateContext() {
                    throw new RuntimeException("The loading of the class "
                            + IMPL_CLASS_NAME + " has failed. No hibernate "
                               + "support in jabas is available.");
                }
            };
        }
    }
    
    //------------------------------------------------------------------------------
    private BaDbs_SDKJabasHibernateTransactionManagerFactory() {
        // private constructor of a factory class
    }
    
    /**
     * Returns the singleton instance of the class 
     * {@link BaDbs_SDKJabasHibernateTransactionManager}.
     * @return the singleton instance
     */
    public static BaDbs_SDKJabasHibernateTransactionManager instance() {
        return BaDbs_SingletonHelper.SINGLETON;
    }


}
