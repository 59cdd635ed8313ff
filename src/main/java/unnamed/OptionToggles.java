/*
 * Seven boolean setters, each calling the inherited b() and then passing the flag to one method of
 * the inherited target k, cast to OptionsTarget.
 */
package unnamed;

public final class OptionToggles extends OptionControllerBase {
   public final void setOption1(boolean on) {
      this.b();
      ((OptionsTarget)this.k).x(on);
   }

   public final void setOption2(boolean on) {
      this.b();
      ((OptionsTarget)this.k).y(on);
   }

   public final void setOption3(boolean on) {
      this.b();
      ((OptionsTarget)this.k).z(on);
   }

   public final void setOption4(boolean on) {
      this.b();
      ((OptionsTarget)this.k).A(on);
   }

   public final void setOption5(boolean on) {
      this.b();
      ((OptionsTarget)this.k).B(on);
   }

   public final void setOption6(boolean on) {
      this.b();
      ((OptionsTarget)this.k).C(on);
   }

   public final void setOption7(boolean on) {
       this.b();
       ((OptionsTarget)this.k).D(on);
   }

   /**
    * The model goes straight to the base constructor; the setters' cast throws ClassCastException
    * if k is not an OptionsTarget.
    */
   public OptionToggles(OptionsBase model) {
      super(model);
   }
}
