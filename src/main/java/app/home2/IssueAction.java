package app.home2;

public enum IssueAction {
   Read,
   BuyIssue,
   Subscribe,
   PremiumRead,
   InstallVersion;

   /**
    * Built once at class load; getEntries returns this same object every time.
    */
   private static final mr.a_2 ENTRIES = a0.b_2.g(values());

   public static mr.a_2<IssueAction> getEntries() {
      return ENTRIES;
   }
}
