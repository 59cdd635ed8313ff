/*
 * Lookup table from an index to a small code, sized by the array that ConfigEditor.createArray(10)
 * returns.
 */
package unnamed;

public abstract class OrdinalMapping {
   public static final int[] ordinalMap = new int[ConfigEditor.createArray(10).length];

   static {
      try {
         // Only indexes 1 through 6 and 8 get codes 1 to 7; any other index keeps the default 0.
         ordinalMap[1] = 1;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         ordinalMap[8] = 2;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         ordinalMap[6] = 3;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         ordinalMap[2] = 4;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         ordinalMap[3] = 5;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         ordinalMap[4] = 6;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         ordinalMap[5] = 7;
      } catch (NoSuchFieldError ignored) {
      }
   }
}
