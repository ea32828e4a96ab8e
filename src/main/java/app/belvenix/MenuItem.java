/*
 * Plain data holder for one menu entry; its accessors store and return values unchanged, with no
 * validation.
 */
package app.belvenix;

/**
 * One entry of the icon menu: its tag (desc), jump url and red point.
 */
public class MenuItem {
   private String desc;
   private String jumpUrl;
   /**
    * Stored as given; nothing in this class derives it from redPointId or lastTs.
    */
   private boolean red;
   /**
    * Together with lastTs, this fits IconStats.hasNewRedPoint(id, ts), which counts a point as new
    * whenever the stored text differs from the given one.
    */
   private String redPointId;
   private String lastTs;

   public String getDesc() {
      return this.desc;
   }

   public void setDesc(String desc) {
      this.desc = desc;
   }

   public String getJumpUrl() {
      return this.jumpUrl;
   }

   public void setJumpUrl(String jumpUrl) {
      this.jumpUrl = jumpUrl;
   }

   public boolean isRed() {
      return this.red;
   }

   public void setRed(boolean red) {
      this.red = red;
   }

   public String getRedPointId() {
      return this.redPointId;
   }

   public void setRedPointId(String redPointId) {
      this.redPointId = redPointId;
   }

   public String getLastTs() {
      return this.lastTs;
   }

   public void setLastTs(String lastTs) {
      this.lastTs = lastTs;
   }
}
