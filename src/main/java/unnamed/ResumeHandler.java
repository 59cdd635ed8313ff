/*
 * Job completion handler whose action is picked by resumeType: 0 runs an ExecutableTask, 1 passes
 * the cause to an ErrorHandler, 2 resumes a continuation with the coroutine's final state, and any
 * other value resumes with KotlinUnit.
 */
package unnamed;

public final class ResumeHandler extends JobNode {
   public final Object target;
   public final int resumeType;
   public ResumeHandler(int resumeType, Object target) {
      super();
      this.resumeType = resumeType;
      this.target = target;
   }

   @Override
   public final void invoke(Throwable cause) {
      switch(this.resumeType) {
         case 0:
            Object target = this.target;
            ((ExecutableTask)target).execute();
            break;
         case 1:
            target = this.target;
            ((ErrorHandler)target).onError(cause);
            break;
         case 2:
            // A CompletedExceptionally state becomes a failure carrying its cause; any other state
            // is passed on as a success value.
            Object result = this.getCoroutine().getState();
            if (result instanceof CompletedExceptionally) {
               ((CancellableContinuation)this.target).resumeWith(FieldUtils.failure(((CompletedExceptionally)result).cause));
            } else {
               ((CancellableContinuation)this.target).resumeWith(ResultUtils.success(result));
            }
            break;
         default:
            ((Resumable)this.target).resumeWith(KotlinUnit.INSTANCE);
      }
   }
}
