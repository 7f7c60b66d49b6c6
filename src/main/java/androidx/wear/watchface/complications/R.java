package androidx.wear.watchface.complications;

/** Android resource information. */
public final class R {

  private R() {
  }

  public static final class attr {
    public static int bottom = 2130837564;
    public static int center_x = 2130837578;
    public static int center_y = 2130837579;
    public static int complicationType = 2130837599;
    public static int left = 2130837700;
    public static int marginBottom = 2130837719;
    public static int marginLeft = 2130837720;
    public static int marginRight = 2130837721;
    public static int marginTop = 2130837722;
    public static int right = 2130837771;
    public static int size_x = 2130837790;
    public static int size_y = 2130837791;
    public static int top = 2130837856;

    private attr() {
    }
  }

  public static final class styleable {
    public static int[] ComplicationSlotBounds = {2130837564, 2130837578, 2130837579, 2130837599, 2130837700,
        2130837719, 2130837720, 2130837721, 2130837722, 2130837771, 2130837790, 2130837791, 2130837856};
    public static int ComplicationSlotBounds_bottom;
    public static int ComplicationSlotBounds_center_x = 1;
    public static int ComplicationSlotBounds_center_y = 2;
    public static int ComplicationSlotBounds_complicationType = 3;
    public static int ComplicationSlotBounds_left = 4;
    public static int ComplicationSlotBounds_marginBottom = 5;
    public static int ComplicationSlotBounds_marginLeft = 6;
    public static int ComplicationSlotBounds_marginRight = 7;
    public static int ComplicationSlotBounds_marginTop = 8;
    public static int ComplicationSlotBounds_right = 9;
    public static int ComplicationSlotBounds_size_x = 10;
    public static int ComplicationSlotBounds_size_y = 11;
    public static int ComplicationSlotBounds_top = 12;

    private styleable() {
    }
  }
}
