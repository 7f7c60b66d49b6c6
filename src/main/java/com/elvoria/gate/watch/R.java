package com.elvoria.gate.watch;

/** Android resource information. */
public final class R {

  private R() {
  }

  public static final class drawable {
    public static int ic_gate = 2131099749;

    private drawable() {
    }
  }

  public static final class string {
    public static int app_name = 2131492895;
    public static int tile_description = 2131492910;

    private string() {
    }
  }

  public static final class style {
    public static int Theme_GateWatch_Transparent = 2131558696;

    private style() {
    }
  }
}
