/*
 * Builds a lookup from each Position constant's ordinal to a fixed case number, 1 for TopStart up
 * to 6 for BottomEnd. A switch on Position can then index the table by ordinal.
 */
package app.main;

public abstract class PositionSwitchMap {
   public static final int[] $SwitchMap$app$main$Position;

   public PositionSwitchMap() {
   }

   static {
      // The array is sized by the enum's constant count at run time. Any constant not listed below
      // keeps 0.
      int[] ordinals = new int[Position.values().length];
      // Each store has its own guard, so a constant missing at run time leaves only its own slot
      // empty and the rest still fill.
      try {
         ordinals[Position.TopStart.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[Position.TopCenter.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[Position.TopEnd.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[Position.BottomStart.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[Position.BottomCenter.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[Position.BottomEnd.ordinal()] = 6;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$app$main$Position = ordinals;
   }
}
