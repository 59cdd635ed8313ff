/*
 * Suspend-lambda base holding its declared arity; with no completion continuation it prints as a
 * lambda through the reflection factory, otherwise as its continuation.
 */
package unnamed;

public abstract class CoroutineLambda extends BaseContinuation
        implements FunctionBase {
     private final int arity;

     public CoroutineLambda(int i, Continuation continuation) {
          super(continuation);
          this.arity = i;
     }

     @Override
     public int getArity() {
          return this.arity;
     }

     public String toString() {
          if (getCompletion() == null) {
               Reflection.factory.getClass();

               return ReflectionFactory.renderLambdaToString(this);
          }
          return super.toString();
     }
}
