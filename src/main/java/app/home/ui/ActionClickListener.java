package app.home.ui;

import android.view.View;

/**
 * The info sheet's action button: the user has read the sheet, so it closes. Kind 0 is the only
 * kind the sheet sets.
 */
public final class ActionClickListener implements View.OnClickListener {
   public final WallpaperInfoSheet sheet;

   public ActionClickListener(WallpaperInfoSheet sheet, int kind) {
      this.sheet = sheet;
   }

   @Override
   public void onClick(View view) {
      sheet.dismiss();
   }
}
