package ch.rtc.tech.environment;

/**
 * Interface to stack based Management of BaEn_Context.
 */
public interface BaEnv_ContextManager {
    /**
     * Pushes a Context on the Context Stack (used for nested Jobs).
     *
     * @param aContext the Context to push
     */
    void pushContext(final BaEnv_Context aContext);

    /**
     * Pops the current Context from the Context Stack and returns it. <p>
     * Is called at the end of a Job execution. If nested Jobs are
     * executed (nested execution) the previous context is restored.
     *
     * @return the Context that was removed from the stack.
     */
    BaEnv_Context popContext();

    /**
     * Returns the Context from the top of the stack (just
     * removes pushed contents). <p>
     * In case of Threads, their own Context Stack is used.
     * Basically this method is useful for Jobs that do nested calls
     * of other Jobs (then getContext() would throw an exception).
     *
     * @return the Context from the top of the Stack
     */
    BaEnv_Context currentContext();
}
