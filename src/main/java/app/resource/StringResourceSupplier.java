/*
 * Builds Compose Multiplatform StringResource descriptors and looks up Koin objects, returning one
 * value from each invoke() call according to the int given to the constructor. Selectors 0 to 8
 * build a resource inline, 9 to 25 call private builders, 26 to 28 call Koin helpers, and every
 * other value returns the Koin root scope. Every resource is assembled the same way: a qualifier
 * set per locale, a ResourceItem that ties the set to a .cvr file path with a byte offset and a
 * length, and a final set of eighteen items ending with one that has no qualifiers. Nothing is
 * cached, so each invoke() allocates new objects. The Koin branches need the global Koin
 * application to be started before the call.
 */
package app.resource;

import java.util.Set;

import kotlin.jvm.functions.Function0;

import kotlin.collections.SetsKt;

import org.jetbrains.compose.resources.LanguageQualifier;
import org.jetbrains.compose.resources.Qualifier;
import org.jetbrains.compose.resources.RegionQualifier;
import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringResource;

/**
 * Supplies string resources and Koin lookups; the selector picks which value invoke() returns.
 */
public final class StringResourceSupplier implements Function0 {
   /**
    * Set once in the constructor and read only by invoke(). Values 0 to 28 each have their own
    * case; every other int, negatives included, reaches the default branch. Because the field is
    * final, one instance always yields the same kind of object: new StringResourceSupplier(22)
    * returns an analyzing resource on every call.
    */
   public final int selector;

   /**
    * Accepts any int without a range check. An out-of-range selector is not rejected here; it only
    * decides which branch invoke() takes later.
    */
   public StringResourceSupplier(int selector) {
      this.selector = selector;
   }

   /**
    * Builds app_update_immediately_text and is called only from invoke() case 10, returning a new
    * StringResource each time. Each ResourceItem receives a qualifier set, the path of a
    * per-locale .cvr file, and two longs that the Compose resources library reads as the entry's
    * byte offset and byte length in that file.
    */
   private final Object appUpdateImmediatelyText() {
      // setOf over a Qualifier array yields a two-element set of language plus region, so this
      // item is a candidate only for Arabic with region AE. The one-qualifier sets further down
      // name a language with no region.
      Set set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ar"), new RegionQualifier("AE")});
      // Offset 1252 with length 63 places the entry at bytes 1252 through 1314 of the ar-rAE file
      // (1252 + 63 − 1).
      ResourceItem arAe = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ar-rAE/string.commonMain.cvr", 1252L, 63L);
      // Reassigning set rebinds the local to a fresh set. arAe keeps the set it was built with, so
      // reusing one variable for all seventeen qualifier sets carries no qualifiers from one item
      // to the next.
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ar"), new RegionQualifier("EG")});
      // ar-EG starts at 1264 in its own file, while ar-AE and ar-SA both start at 1252. Offsets
      // are per file, so editing one locale's file shifts only that locale's numbers.
      ResourceItem arEg = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ar-rEG/string.commonMain.cvr", 1264L, 63L);
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ar"), new RegionQualifier("SA")});
      ResourceItem arSa = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ar-rSA/strings.commonMain.cvr", 1252L, 63L);
      // setOf with a single argument gives a one-element set that holds only the language
      // qualifier, so German has no regional variant in this resource.
      set = SetsKt.setOf(new LanguageQualifier("de"));
      ResourceItem de = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-de/string.commonMain.cvr", 920L, 63L);
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("en"), new RegionQualifier("GB")});
      // en-GB covers bytes 900 to 950 (900 + 51 − 1). This is the same offset and length as the
      // unqualified fallback below, but the two items point at different files.
      ResourceItem enGb = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-en-rGB/strings.commonMain.cvr", 900L, 51L);
      // es-MX (908, 59) and plain es (920, 59) are separate items. The library therefore receives
      // both a region-specific and a language-only Spanish candidate to match against the
      // environment.
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("es"), new RegionQualifier("MX")});
      ResourceItem esMx = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-es-rMX/strings.commonMain.cvr", 908L, 59L);
      set = SetsKt.setOf(new LanguageQualifier("es"));
      ResourceItem es = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-es/strings.commonMain.cvr", 920L, 59L);
      set = SetsKt.setOf(new LanguageQualifier("fr"));
      // French is 71 bytes at offset 1000, the longest entry here after Thai.
      ResourceItem fr = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-fr/strings.commonMain.cvr", 1000L, 71L);
      set = SetsKt.setOf(new LanguageQualifier("id"));
      ResourceItem id = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-id/strings.commonMain.cvr", 912L, 59L);
      set = SetsKt.setOf(new LanguageQualifier("it"));
      ResourceItem it = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-it/string.commonMain.cvr", 908L, 51L);
      set = SetsKt.setOf(new LanguageQualifier("ja"));
      // ja and vi both sit at offset 1140, but in different files and with lengths 55 and 59, so
      // equal offsets across locales are a coincidence of layout, not a link between items.
      ResourceItem ja = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ja/strings.commonMain.cvr", 1140L, 55L);
      set = SetsKt.setOf(new LanguageQualifier("ko"));
      ResourceItem ko = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ko/strings.commonMain.cvr", 1056L, 63L);
      set = SetsKt.setOf(new LanguageQualifier("pt"));
      ResourceItem pt = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-pt/strings.commonMain.cvr", 940L, 55L);
      set = SetsKt.setOf(new LanguageQualifier("th"));
      // Thai is the longest entry in this resource, 79 bytes at offset 1672, so it ends at byte
      // 1750.
      ResourceItem th = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-th/strings.commonMain.cvr", 1672L, 79L);
      set = SetsKt.setOf(new LanguageQualifier("vi"));
      ResourceItem vi = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-vi/strings.commonMain.cvr", 1140L, 59L);
      // zh-TW (872, 51) and plain zh (840, 51) follow the same region-plus-language pattern as the
      // two Spanish items.
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
      ResourceItem zhTw = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-zh-rTW/strings.commonMain.cvr", 872L, 51L);
      set = SetsKt.setOf(new LanguageQualifier("zh"));
      ResourceItem zh = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-zh/strings.commonMain.cvr", 840L, 51L);
      // An empty qualifier set makes this the default item, which the library can use when no
      // language or region item fits. Without it, an environment outside these seventeen locales
      // would have no item to match.
      ResourceItem fallback = new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/values/strings.commonMain.cvr", 900L, 51L);
      // Kotlin's setOf on an array keeps insertion order and drops duplicates by equals. All
      // eighteen items are distinct objects with distinct qualifier sets, so the set holds
      // eighteen entries with the fallback last.
      set = SetsKt.setOf(new ResourceItem[]{arAe, arEg, arSa, de, enGb, esMx, es, fr, id, it, ja, ko, pt, th, vi, zhTw, zh, fallback});
      // The id is the key with a string: prefix, for example string:app_update_immediately_text
      // for key app_update_immediately_text. Every builder and inline case follows this rule.
      return new StringResource("string:app_update_immediately_text", "app_update_immediately_text", set);
   }

   /**
    * Builds stage_coordinates for invoke() case 9. It uses the same eighteen locales, in the same
    * order, with the same qualifier shapes as the other builders; only the offsets, lengths and
    * key differ.
    */
   private final Object stageCoordinates() {
      Set set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ar"), new RegionQualifier("AE")});
      // The ar-AE entry covers bytes 5256 to 5320 (5256 + 65 − 1). In that file it begins after
      // the specimen_selection range of invoke() case 8 ends (5193 + 62 = 5255).
      ResourceItem arAe = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ar-rAE/string.commonMain.cvr", 5256L, 65L);
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ar"), new RegionQualifier("EG")});
      // ar-EG (5336) and ar-SA (5328) also have length 65 but are eight bytes apart, which shows
      // that each Arabic file is laid out on its own.
      ResourceItem arEg = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ar-rEG/string.commonMain.cvr", 5336L, 65L);
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ar"), new RegionQualifier("SA")});
      ResourceItem arSa = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ar-rSA/strings.commonMain.cvr", 5328L, 65L);
      set = SetsKt.setOf(new LanguageQualifier("de"));
      ResourceItem de = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-de/string.commonMain.cvr", 4320L, 65L);
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("en"), new RegionQualifier("GB")});
      // en-GB is offset 4052 with length 49, the same pair that the fallback item uses below.
      ResourceItem enGb = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-en-rGB/strings.commonMain.cvr", 4052L, 49L);
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("es"), new RegionQualifier("MX")});
      ResourceItem esMx = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-es-rMX/strings.commonMain.cvr", 4316L, 61L);
      set = SetsKt.setOf(new LanguageQualifier("es"));
      ResourceItem es = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-es/strings.commonMain.cvr", 4368L, 61L);
      set = SetsKt.setOf(new LanguageQualifier("fr"));
      ResourceItem fr = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-fr/strings.commonMain.cvr", 4576L, 61L);
      set = SetsKt.setOf(new LanguageQualifier("id"));
      ResourceItem id = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-id/strings.commonMain.cvr", 4224L, 53L);
      set = SetsKt.setOf(new LanguageQualifier("it"));
      ResourceItem it = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-it/string.commonMain.cvr", 4368L, 57L);
      set = SetsKt.setOf(new LanguageQualifier("ja"));
      // ja, ko and en-GB all use length 49 here; the lengths are per locale and per file and imply
      // nothing about the other items.
      ResourceItem ja = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ja/strings.commonMain.cvr", 4788L, 49L);
      set = SetsKt.setOf(new LanguageQualifier("ko"));
      ResourceItem ko = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ko/strings.commonMain.cvr", 4536L, 49L);
      set = SetsKt.setOf(new LanguageQualifier("pt"));
      ResourceItem pt = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-pt/strings.commonMain.cvr", 4372L, 57L);
      set = SetsKt.setOf(new LanguageQualifier("th"));
      // Thai is 93 bytes at 7324, the longest entry of this resource. Both Chinese items use 45.
      ResourceItem th = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-th/strings.commonMain.cvr", 7324L, 93L);
      set = SetsKt.setOf(new LanguageQualifier("vi"));
      ResourceItem vi = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-vi/strings.commonMain.cvr", 4876L, 57L);
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
      ResourceItem zhTw = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-zh-rTW/strings.commonMain.cvr", 3800L, 45L);
      set = SetsKt.setOf(new LanguageQualifier("zh"));
      ResourceItem zh = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-zh/strings.commonMain.cvr", 3680L, 45L);
      // The fallback matches en-GB (4052, 49), so the default and British English read the same
      // byte range, each in its own file.
      ResourceItem fallback = new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/values/strings.commonMain.cvr", 4052L, 49L);
      set = SetsKt.setOf(new ResourceItem[]{arAe, arEg, arSa, de, enGb, esMx, es, fr, id, it, ja, ko, pt, th, vi, zhTw, zh, fallback});
      // Returned directly to invoke() as Object, which the caller has to cast to StringResource.
      return new StringResource("string:stage_coordinates", "stage_coordinates", set);
   }

   /**
    * Builds app_update_loading for invoke() case 21; its position among the builders does not
    * match its selector number.
    */
   private final Object appUpdateLoading() {
      Set set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ar"), new RegionQualifier("AE")});
      // In the ar-AE file the app_update_loading_fail range ends before byte 1451 (1316 + 135).
      // This entry starts at 1452, so the two ranges do not overlap.
      ResourceItem arAe = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ar-rAE/string.commonMain.cvr", 1452L, 62L);
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ar"), new RegionQualifier("EG")});
      // ar-EG sits at 1464, twelve bytes past ar-AE and ar-SA (both 1452); all three have length
      // 62.
      ResourceItem arEg = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ar-rEG/string.commonMain.cvr", 1464L, 62L);
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ar"), new RegionQualifier("SA")});
      ResourceItem arSa = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ar-rSA/strings.commonMain.cvr", 1452L, 62L);
      set = SetsKt.setOf(new LanguageQualifier("de"));
      // German length 46 equals en-GB, es-MX and es, while fr, it and ko use 54. Lengths differ by
      // locale even where offsets are close.
      ResourceItem de = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-de/string.commonMain.cvr", 1092L, 46L);
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("en"), new RegionQualifier("GB")});
      ResourceItem enGb = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-en-rGB/strings.commonMain.cvr", 1040L, 46L);
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("es"), new RegionQualifier("MX")});
      ResourceItem esMx = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-es-rMX/strings.commonMain.cvr", 1072L, 46L);
      set = SetsKt.setOf(new LanguageQualifier("es"));
      ResourceItem es = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-es/strings.commonMain.cvr", 1084L, 46L);
      set = SetsKt.setOf(new LanguageQualifier("fr"));
      ResourceItem fr = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-fr/strings.commonMain.cvr", 1184L, 54L);
      set = SetsKt.setOf(new LanguageQualifier("id"));
      ResourceItem id = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-id/strings.commonMain.cvr", 1060L, 42L);
      set = SetsKt.setOf(new LanguageQualifier("it"));
      ResourceItem it = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-it/string.commonMain.cvr", 1044L, 54L);
      set = SetsKt.setOf(new LanguageQualifier("ja"));
      ResourceItem ja = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ja/strings.commonMain.cvr", 1348L, 58L);
      set = SetsKt.setOf(new LanguageQualifier("ko"));
      ResourceItem ko = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ko/strings.commonMain.cvr", 1252L, 54L);
      set = SetsKt.setOf(new LanguageQualifier("pt"));
      ResourceItem pt = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-pt/strings.commonMain.cvr", 1092L, 42L);
      set = SetsKt.setOf(new LanguageQualifier("th"));
      // Thai is 86 bytes at 1960, the longest entry here; it ends at byte 2045.
      ResourceItem th = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-th/strings.commonMain.cvr", 1960L, 86L);
      set = SetsKt.setOf(new LanguageQualifier("vi"));
      ResourceItem vi = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-vi/strings.commonMain.cvr", 1304L, 58L);
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
      ResourceItem zhTw = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-zh-rTW/strings.commonMain.cvr", 996L, 42L);
      set = SetsKt.setOf(new LanguageQualifier("zh"));
      ResourceItem zh = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-zh/strings.commonMain.cvr", 964L, 42L);
      // The fallback equals en-GB at (1040, 46).
      ResourceItem fallback = new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/values/strings.commonMain.cvr", 1040L, 46L);
      set = SetsKt.setOf(new ResourceItem[]{arAe, arEg, arSa, de, enGb, esMx, es, fr, id, it, ja, ko, pt, th, vi, zhTw, zh, fallback});
      return new StringResource("string:app_update_loading", "app_update_loading", set);
   }

   /**
    * Builds stage_forward_and_backward for invoke() case 11, in the same shape as the other
    * builders.
    */
   private final Object stageForwardAndBackward() {
      Set set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ar"), new RegionQualifier("AE")});
      // ar-AE begins at 5322, past the end of the stage_coordinates ar-AE range (5256 + 65 =
      // 5321), and runs 102 bytes to 5423.
      ResourceItem arAe = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ar-rAE/string.commonMain.cvr", 5322L, 102L);
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ar"), new RegionQualifier("EG")});
      ResourceItem arEg = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ar-rEG/string.commonMain.cvr", 5402L, 102L);
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ar"), new RegionQualifier("SA")});
      // All three Arabic items have length 102 but the offsets are 5322, 5402 and 5394, so each
      // points at a different spot in its own file.
      ResourceItem arSa = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ar-rSA/strings.commonMain.cvr", 5394L, 102L);
      set = SetsKt.setOf(new LanguageQualifier("de"));
      ResourceItem de = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-de/string.commonMain.cvr", 4386L, 78L);
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("en"), new RegionQualifier("GB")});
      // en-GB is 86 bytes at 4102; pt also uses 86, and es, fr and it use 90.
      ResourceItem enGb = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-en-rGB/strings.commonMain.cvr", 4102L, 86L);
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("es"), new RegionQualifier("MX")});
      ResourceItem esMx = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-es-rMX/strings.commonMain.cvr", 4378L, 82L);
      set = SetsKt.setOf(new LanguageQualifier("es"));
      ResourceItem es = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-es/strings.commonMain.cvr", 4430L, 90L);
      set = SetsKt.setOf(new LanguageQualifier("fr"));
      ResourceItem fr = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-fr/strings.commonMain.cvr", 4638L, 90L);
      set = SetsKt.setOf(new LanguageQualifier("id"));
      ResourceItem id = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-id/strings.commonMain.cvr", 4278L, 70L);
      set = SetsKt.setOf(new LanguageQualifier("it"));
      ResourceItem it = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-it/string.commonMain.cvr", 4426L, 90L);
      set = SetsKt.setOf(new LanguageQualifier("ja"));
      ResourceItem ja = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ja/strings.commonMain.cvr", 4838L, 66L);
      set = SetsKt.setOf(new LanguageQualifier("ko"));
      ResourceItem ko = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ko/strings.commonMain.cvr", 4586L, 66L);
      set = SetsKt.setOf(new LanguageQualifier("pt"));
      ResourceItem pt = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-pt/strings.commonMain.cvr", 4430L, 86L);
      set = SetsKt.setOf(new LanguageQualifier("th"));
      // Thai is 154 bytes at 7418, the longest entry in this resource and about twice the German
      // 78.
      ResourceItem th = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-th/strings.commonMain.cvr", 7418L, 154L);
      set = SetsKt.setOf(new LanguageQualifier("vi"));
      ResourceItem vi = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-vi/strings.commonMain.cvr", 4934L, 82L);
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
      ResourceItem zhTw = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-zh-rTW/strings.commonMain.cvr", 3846L, 62L);
      set = SetsKt.setOf(new LanguageQualifier("zh"));
      ResourceItem zh = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-zh/strings.commonMain.cvr", 3726L, 62L);
      // The fallback shares offset 4102 with en-GB but has length 82, not 86, so its range is four
      // bytes shorter than the British English one.
      ResourceItem fallback = new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/values/strings.commonMain.cvr", 4102L, 82L);
      set = SetsKt.setOf(new ResourceItem[]{arAe, arEg, arSa, de, enGb, esMx, es, fr, id, it, ja, ko, pt, th, vi, zhTw, zh, fallback});
      return new StringResource("string:stage_forward_and_backward", "stage_forward_and_backward", set);
   }

   /**
    * Builds stage_moves_left_and_right for invoke() case 12.
    */
   private final Object stageMovesLeftAndRight() {
      Set set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ar"), new RegionQualifier("AE")});
      // ar-AE begins at 5425, after the stage_forward_and_backward ar-AE range ends (5322 + 102 =
      // 5424).
      ResourceItem arAe = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ar-rAE/string.commonMain.cvr", 5425L, 102L);
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ar"), new RegionQualifier("EG")});
      ResourceItem arEg = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ar-rEG/string.commonMain.cvr", 5505L, 102L);
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ar"), new RegionQualifier("SA")});
      ResourceItem arSa = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ar-rSA/strings.commonMain.cvr", 5497L, 102L);
      set = SetsKt.setOf(new LanguageQualifier("de"));
      ResourceItem de = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-de/string.commonMain.cvr", 4465L, 86L);
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("en"), new RegionQualifier("GB")});
      // en-GB is (4189, 74); the fallback below has the same length at an offset four bytes lower.
      ResourceItem enGb = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-en-rGB/strings.commonMain.cvr", 4189L, 74L);
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("es"), new RegionQualifier("MX")});
      ResourceItem esMx = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-es-rMX/strings.commonMain.cvr", 4461L, 82L);
      set = SetsKt.setOf(new LanguageQualifier("es"));
      ResourceItem es = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-es/strings.commonMain.cvr", 4521L, 78L);
      set = SetsKt.setOf(new LanguageQualifier("fr"));
      ResourceItem fr = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-fr/strings.commonMain.cvr", 4729L, 82L);
      set = SetsKt.setOf(new LanguageQualifier("id"));
      ResourceItem id = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-id/strings.commonMain.cvr", 4349L, 78L);
      set = SetsKt.setOf(new LanguageQualifier("it"));
      ResourceItem it = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-it/string.commonMain.cvr", 4517L, 78L);
      set = SetsKt.setOf(new LanguageQualifier("ja"));
      ResourceItem ja = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ja/strings.commonMain.cvr", 4905L, 66L);
      set = SetsKt.setOf(new LanguageQualifier("ko"));
      ResourceItem ko = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ko/strings.commonMain.cvr", 4653L, 66L);
      set = SetsKt.setOf(new LanguageQualifier("pt"));
      ResourceItem pt = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-pt/strings.commonMain.cvr", 4517L, 74L);
      set = SetsKt.setOf(new LanguageQualifier("th"));
      // Thai is 150 bytes at 7573; vi follows with 90 and the Chinese items with 62.
      ResourceItem th = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-th/strings.commonMain.cvr", 7573L, 150L);
      set = SetsKt.setOf(new LanguageQualifier("vi"));
      ResourceItem vi = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-vi/strings.commonMain.cvr", 5017L, 90L);
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
      ResourceItem zhTw = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-zh-rTW/strings.commonMain.cvr", 3909L, 62L);
      set = SetsKt.setOf(new LanguageQualifier("zh"));
      ResourceItem zh = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-zh/strings.commonMain.cvr", 3789L, 62L);
      // The fallback at (4185, 74) and en-GB at (4189, 74) refer to different files, so their
      // offsets are not required to match.
      ResourceItem fallback = new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/values/strings.commonMain.cvr", 4185L, 74L);
      set = SetsKt.setOf(new ResourceItem[]{arAe, arEg, arSa, de, enGb, esMx, es, fr, id, it, ja, ko, pt, th, vi, zhTw, zh, fallback});
      return new StringResource("string:stage_moves_left_and_right", "stage_moves_left_and_right", set);
   }

   /**
    * Builds thinking for invoke() case 13.
    */
   private final Object thinking() {
      Set set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ar"), new RegionQualifier("AE")});
      // ar-AE starts at 5528, after the stage_moves_left_and_right ar-AE range ends (5425 + 102 =
      // 5527).
      ResourceItem arAe = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ar-rAE/string.commonMain.cvr", 5528L, 52L);
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ar"), new RegionQualifier("EG")});
      ResourceItem arEg = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ar-rEG/string.commonMain.cvr", 5608L, 52L);
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ar"), new RegionQualifier("SA")});
      ResourceItem arSa = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ar-rSA/strings.commonMain.cvr", 5600L, 52L);
      set = SetsKt.setOf(new LanguageQualifier("de"));
      ResourceItem de = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-de/string.commonMain.cvr", 4552L, 44L);
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("en"), new RegionQualifier("GB")});
      // Length 32 is shared by en-GB, es-MX, es, id, ja, pt, zh-TW, zh and the fallback. de uses
      // 44, fr and it 48, ko 36, vi 40, and Thai and the three Arabic items 52.
      ResourceItem enGb = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-en-rGB/strings.commonMain.cvr", 4264L, 32L);
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("es"), new RegionQualifier("MX")});
      ResourceItem esMx = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-es-rMX/strings.commonMain.cvr", 4544L, 32L);
      set = SetsKt.setOf(new LanguageQualifier("es"));
      ResourceItem es = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-es/strings.commonMain.cvr", 4600L, 32L);
      set = SetsKt.setOf(new LanguageQualifier("fr"));
      ResourceItem fr = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-fr/strings.commonMain.cvr", 4812L, 48L);
      set = SetsKt.setOf(new LanguageQualifier("id"));
      ResourceItem id = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-id/strings.commonMain.cvr", 4428L, 32L);
      set = SetsKt.setOf(new LanguageQualifier("it"));
      ResourceItem it = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-it/string.commonMain.cvr", 4596L, 48L);
      set = SetsKt.setOf(new LanguageQualifier("ja"));
      ResourceItem ja = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ja/strings.commonMain.cvr", 4972L, 32L);
      set = SetsKt.setOf(new LanguageQualifier("ko"));
      ResourceItem ko = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ko/strings.commonMain.cvr", 4720L, 36L);
      set = SetsKt.setOf(new LanguageQualifier("pt"));
      ResourceItem pt = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-pt/strings.commonMain.cvr", 4592L, 32L);
      set = SetsKt.setOf(new LanguageQualifier("th"));
      // Thai at 7724 with length 52 ends at byte 7775.
      ResourceItem th = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-th/strings.commonMain.cvr", 7724L, 52L);
      set = SetsKt.setOf(new LanguageQualifier("vi"));
      ResourceItem vi = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-vi/strings.commonMain.cvr", 5108L, 40L);
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
      ResourceItem zhTw = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-zh-rTW/strings.commonMain.cvr", 3972L, 32L);
      set = SetsKt.setOf(new LanguageQualifier("zh"));
      ResourceItem zh = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-zh/strings.commonMain.cvr", 3852L, 32L);
      // The fallback at 4260 sits four bytes before en-GB's 4264; both are 32 bytes long.
      ResourceItem fallback = new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/values/strings.commonMain.cvr", 4260L, 32L);
      set = SetsKt.setOf(new ResourceItem[]{arAe, arEg, arSa, de, enGb, esMx, es, fr, id, it, ja, ko, pt, th, vi, zhTw, zh, fallback});
      return new StringResource("string:thinking", "thinking", set);
   }

   /**
    * Builds toast_after_watching_video_to_continue_operation for invoke() case 14.
    */
   private final Object toastAfterWatchingVideoToContinueOperation() {
      Set set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ar"), new RegionQualifier("AE")});
      // ar-AE has length 144 while ar-EG and ar-SA have 172. The three Arabic locales carry
      // independent entries, not one shared one.
      ResourceItem arAe = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ar-rAE/string.commonMain.cvr", 5581L, 144L);
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ar"), new RegionQualifier("EG")});
      ResourceItem arEg = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ar-rEG/string.commonMain.cvr", 5661L, 172L);
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ar"), new RegionQualifier("SA")});
      ResourceItem arSa = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ar-rSA/strings.commonMain.cvr", 5653L, 172L);
      set = SetsKt.setOf(new LanguageQualifier("de"));
      // German also uses 172, the same as ar-EG and ar-SA.
      ResourceItem de = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-de/string.commonMain.cvr", 4597L, 172L);
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("en"), new RegionQualifier("GB")});
      ResourceItem enGb = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-en-rGB/strings.commonMain.cvr", 4297L, 160L);
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("es"), new RegionQualifier("MX")});
      ResourceItem esMx = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-es-rMX/strings.commonMain.cvr", 4577L, 132L);
      set = SetsKt.setOf(new LanguageQualifier("es"));
      ResourceItem es = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-es/strings.commonMain.cvr", 4633L, 132L);
      set = SetsKt.setOf(new LanguageQualifier("fr"));
      ResourceItem fr = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-fr/strings.commonMain.cvr", 4861L, 156L);
      set = SetsKt.setOf(new LanguageQualifier("id"));
      ResourceItem id = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-id/strings.commonMain.cvr", 4461L, 148L);
      set = SetsKt.setOf(new LanguageQualifier("it"));
      ResourceItem it = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-it/string.commonMain.cvr", 4645L, 136L);
      set = SetsKt.setOf(new LanguageQualifier("ja"));
      ResourceItem ja = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ja/strings.commonMain.cvr", 5005L, 152L);
      set = SetsKt.setOf(new LanguageQualifier("ko"));
      ResourceItem ko = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ko/strings.commonMain.cvr", 4757L, 140L);
      set = SetsKt.setOf(new LanguageQualifier("pt"));
      ResourceItem pt = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-pt/strings.commonMain.cvr", 4625L, 148L);
      set = SetsKt.setOf(new LanguageQualifier("th"));
      // Thai is 204 bytes at 7777, the longest entry here. The Chinese items are the shortest at
      // 116 (zh-TW) and 112 (zh).
      ResourceItem th = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-th/strings.commonMain.cvr", 7777L, 204L);
      set = SetsKt.setOf(new LanguageQualifier("vi"));
      ResourceItem vi = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-vi/strings.commonMain.cvr", 5149L, 132L);
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
      ResourceItem zhTw = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-zh-rTW/strings.commonMain.cvr", 4005L, 116L);
      set = SetsKt.setOf(new LanguageQualifier("zh"));
      ResourceItem zh = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-zh/strings.commonMain.cvr", 3885L, 112L);
      // The fallback (4293, 160) and en-GB (4297, 160) have equal length but offsets four bytes
      // apart.
      ResourceItem fallback = new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/values/strings.commonMain.cvr", 4293L, 160L);
      set = SetsKt.setOf(new ResourceItem[]{arAe, arEg, arSa, de, enGb, esMx, es, fr, id, it, ja, ko, pt, th, vi, zhTw, zh, fallback});
      return new StringResource("string:toast_after_watching_video_to_continue_operation", "toast_after_watching_video_to_continue_operation", set);
   }

   /**
    * Builds toast_copy_success for invoke() case 15.
    */
   private final Object toastCopySuccess() {
      Set set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ar"), new RegionQualifier("AE")});
      // ar-AE starts at 5726, after the toast_after_watching_video ar-AE range ends (5581 + 144 =
      // 5725).
      ResourceItem arAe = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ar-rAE/string.commonMain.cvr", 5726L, 90L);
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ar"), new RegionQualifier("EG")});
      // ar-EG at 5834 sits 108 bytes past ar-AE's 5726; ar-SA at 5826 is eight bytes lower. All
      // three have length 90.
      ResourceItem arEg = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ar-rEG/string.commonMain.cvr", 5834L, 90L);
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ar"), new RegionQualifier("SA")});
      ResourceItem arSa = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ar-rSA/strings.commonMain.cvr", 5826L, 90L);
      set = SetsKt.setOf(new LanguageQualifier("de"));
      ResourceItem de = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-de/string.commonMain.cvr", 4770L, 82L);
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("en"), new RegionQualifier("GB")});
      ResourceItem enGb = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-en-rGB/strings.commonMain.cvr", 4458L, 82L);
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("es"), new RegionQualifier("MX")});
      ResourceItem esMx = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-es-rMX/strings.commonMain.cvr", 4710L, 82L);
      set = SetsKt.setOf(new LanguageQualifier("es"));
      ResourceItem es = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-es/strings.commonMain.cvr", 4766L, 82L);
      set = SetsKt.setOf(new LanguageQualifier("fr"));
      ResourceItem fr = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-fr/strings.commonMain.cvr", 5018L, 82L);
      set = SetsKt.setOf(new LanguageQualifier("id"));
      ResourceItem id = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-id/strings.commonMain.cvr", 4610L, 78L);
      set = SetsKt.setOf(new LanguageQualifier("it"));
      ResourceItem it = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-it/string.commonMain.cvr", 4782L, 82L);
      set = SetsKt.setOf(new LanguageQualifier("ja"));
      // ja is 98 bytes and ko 106, both longer than the 82 used by most European locales.
      ResourceItem ja = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ja/strings.commonMain.cvr", 5158L, 98L);
      set = SetsKt.setOf(new LanguageQualifier("ko"));
      ResourceItem ko = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ko/strings.commonMain.cvr", 4898L, 106L);
      set = SetsKt.setOf(new LanguageQualifier("pt"));
      ResourceItem pt = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-pt/strings.commonMain.cvr", 4774L, 82L);
      set = SetsKt.setOf(new LanguageQualifier("th"));
      // Thai is 122 bytes at 7982.
      ResourceItem th = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-th/strings.commonMain.cvr", 7982L, 122L);
      set = SetsKt.setOf(new LanguageQualifier("vi"));
      ResourceItem vi = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-vi/strings.commonMain.cvr", 5282L, 94L);
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
      ResourceItem zhTw = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-zh-rTW/strings.commonMain.cvr", 4122L, 70L);
      set = SetsKt.setOf(new LanguageQualifier("zh"));
      ResourceItem zh = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-zh/strings.commonMain.cvr", 3998L, 70L);
      // The fallback (4454, 82) is four bytes before en-GB (4458, 82).
      ResourceItem fallback = new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/values/strings.commonMain.cvr", 4454L, 82L);
      set = SetsKt.setOf(new ResourceItem[]{arAe, arEg, arSa, de, enGb, esMx, es, fr, id, it, ja, ko, pt, th, vi, zhTw, zh, fallback});
      return new StringResource("string:toast_copy_success", "toast_copy_success", set);
   }

   /**
    * Builds the unclock_desc resource for invoke() case 16.
    */
   private final Object unlockDesc() {
      Set set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ar"), new RegionQualifier("AE")});
      // ar-AE starts at 5817, after the toast_copy_success ar-AE range ends (5726 + 90 = 5816).
      ResourceItem arAe = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ar-rAE/string.commonMain.cvr", 5817L, 100L);
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ar"), new RegionQualifier("EG")});
      ResourceItem arEg = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ar-rEG/string.commonMain.cvr", 5925L, 100L);
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ar"), new RegionQualifier("SA")});
      ResourceItem arSa = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ar-rSA/strings.commonMain.cvr", 5917L, 100L);
      set = SetsKt.setOf(new LanguageQualifier("de"));
      // German is 100 bytes, the same length as the three Arabic items.
      ResourceItem de = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-de/string.commonMain.cvr", 4853L, 100L);
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("en"), new RegionQualifier("GB")});
      ResourceItem enGb = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-en-rGB/strings.commonMain.cvr", 4541L, 76L);
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("es"), new RegionQualifier("MX")});
      ResourceItem esMx = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-es-rMX/strings.commonMain.cvr", 4793L, 92L);
      set = SetsKt.setOf(new LanguageQualifier("es"));
      ResourceItem es = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-es/strings.commonMain.cvr", 4849L, 92L);
      set = SetsKt.setOf(new LanguageQualifier("fr"));
      ResourceItem fr = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-fr/strings.commonMain.cvr", 5101L, 96L);
      set = SetsKt.setOf(new LanguageQualifier("id"));
      ResourceItem id = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-id/strings.commonMain.cvr", 4689L, 84L);
      set = SetsKt.setOf(new LanguageQualifier("it"));
      ResourceItem it = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-it/string.commonMain.cvr", 4865L, 88L);
      set = SetsKt.setOf(new LanguageQualifier("ja"));
      ResourceItem ja = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ja/strings.commonMain.cvr", 5257L, 88L);
      set = SetsKt.setOf(new LanguageQualifier("ko"));
      ResourceItem ko = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ko/strings.commonMain.cvr", 5005L, 96L);
      set = SetsKt.setOf(new LanguageQualifier("pt"));
      ResourceItem pt = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-pt/strings.commonMain.cvr", 4857L, 92L);
      set = SetsKt.setOf(new LanguageQualifier("th"));
      // Thai is 160 bytes at 8105, the longest entry of this resource.
      ResourceItem th = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-th/strings.commonMain.cvr", 8105L, 160L);
      set = SetsKt.setOf(new LanguageQualifier("vi"));
      ResourceItem vi = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-vi/strings.commonMain.cvr", 5377L, 76L);
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
      ResourceItem zhTw = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-zh-rTW/strings.commonMain.cvr", 4193L, 64L);
      set = SetsKt.setOf(new LanguageQualifier("zh"));
      ResourceItem zh = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-zh/strings.commonMain.cvr", 4069L, 64L);
      // The fallback (4537, 76) is four bytes before en-GB (4541, 76); vi also uses length 76.
      ResourceItem fallback = new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/values/strings.commonMain.cvr", 4537L, 76L);
      set = SetsKt.setOf(new ResourceItem[]{arAe, arEg, arSa, de, enGb, esMx, es, fr, id, it, ja, ko, pt, th, vi, zhTw, zh, fallback});
      // The id and key use the spelling unclock_desc, so any lookup by key must match that exact
      // text.
      return new StringResource("string:unclock_desc", "unclock_desc", set);
   }

   /**
    * Builds user_enum_language_name for invoke() case 17.
    */
   private final Object userEnumLanguageName() {
      Set set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ar"), new RegionQualifier("AE")});
      // ar-AE starts at 5918, after the unclock_desc ar-AE range ends (5817 + 100 = 5917).
      ResourceItem arAe = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ar-rAE/string.commonMain.cvr", 5918L, 75L);
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ar"), new RegionQualifier("EG")});
      // ar-EG has length 63 while ar-AE and ar-SA have 75, so the Arabic variants are not
      // interchangeable.
      ResourceItem arEg = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ar-rEG/string.commonMain.cvr", 6026L, 63L);
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ar"), new RegionQualifier("SA")});
      ResourceItem arSa = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ar-rSA/strings.commonMain.cvr", 6018L, 75L);
      set = SetsKt.setOf(new LanguageQualifier("de"));
      ResourceItem de = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-de/string.commonMain.cvr", 4954L, 43L);
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("en"), new RegionQualifier("GB")});
      ResourceItem enGb = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-en-rGB/strings.commonMain.cvr", 4618L, 47L);
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("es"), new RegionQualifier("MX")});
      ResourceItem esMx = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-es-rMX/strings.commonMain.cvr", 4886L, 55L);
      set = SetsKt.setOf(new LanguageQualifier("es"));
      ResourceItem es = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-es/strings.commonMain.cvr", 4942L, 43L);
      set = SetsKt.setOf(new LanguageQualifier("fr"));
      ResourceItem fr = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-fr/strings.commonMain.cvr", 5198L, 43L);
      set = SetsKt.setOf(new LanguageQualifier("id"));
      ResourceItem id = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-id/strings.commonMain.cvr", 4774L, 55L);
      set = SetsKt.setOf(new LanguageQualifier("it"));
      ResourceItem it = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-it/string.commonMain.cvr", 4954L, 43L);
      set = SetsKt.setOf(new LanguageQualifier("ja"));
      ResourceItem ja = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ja/strings.commonMain.cvr", 5346L, 43L);
      set = SetsKt.setOf(new LanguageQualifier("ko"));
      ResourceItem ko = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ko/strings.commonMain.cvr", 5102L, 43L);
      set = SetsKt.setOf(new LanguageQualifier("pt"));
      ResourceItem pt = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-pt/strings.commonMain.cvr", 4950L, 47L);
      set = SetsKt.setOf(new LanguageQualifier("th"));
      // Thai is 59 bytes at 8266. That is shorter than the Arabic 75 here, unlike most other
      // resources, where Thai is the longest.
      ResourceItem th = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-th/strings.commonMain.cvr", 8266L, 59L);
      set = SetsKt.setOf(new LanguageQualifier("vi"));
      ResourceItem vi = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-vi/strings.commonMain.cvr", 5454L, 51L);
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
      ResourceItem zhTw = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-zh-rTW/strings.commonMain.cvr", 4258L, 47L);
      set = SetsKt.setOf(new LanguageQualifier("zh"));
      ResourceItem zh = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-zh/strings.commonMain.cvr", 4134L, 47L);
      // The fallback (4614, 43) differs from en-GB (4618, 47) in both offset and length.
      ResourceItem fallback = new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/values/strings.commonMain.cvr", 4614L, 43L);
      set = SetsKt.setOf(new ResourceItem[]{arAe, arEg, arSa, de, enGb, esMx, es, fr, id, it, ja, ko, pt, th, vi, zhTw, zh, fallback});
      return new StringResource("string:user_enum_language_name", "user_enum_language_name", set);
   }

   /**
    * Builds user_enum_switch_language for invoke() case 18.
    */
   private final Object userEnumSwitchLanguage() {
      Set set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ar"), new RegionQualifier("AE")});
      // ar-AE starts at 5994, after the user_enum_language_name ar-AE range ends (5918 + 75 =
      // 5993).
      ResourceItem arAe = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ar-rAE/string.commonMain.cvr", 5994L, 61L);
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ar"), new RegionQualifier("EG")});
      ResourceItem arEg = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ar-rEG/string.commonMain.cvr", 6090L, 61L);
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ar"), new RegionQualifier("SA")});
      // ar-SA at 6094 is four bytes above ar-EG at 6090. In stage_coordinates the order is
      // reversed (5328 against 5336), so the relative order of the Arabic offsets is not fixed.
      ResourceItem arSa = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ar-rSA/strings.commonMain.cvr", 6094L, 61L);
      set = SetsKt.setOf(new LanguageQualifier("de"));
      ResourceItem de = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-de/string.commonMain.cvr", 4998L, 53L);
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("en"), new RegionQualifier("GB")});
      ResourceItem enGb = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-en-rGB/strings.commonMain.cvr", 4666L, 53L);
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("es"), new RegionQualifier("MX")});
      ResourceItem esMx = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-es-rMX/strings.commonMain.cvr", 4942L, 53L);
      set = SetsKt.setOf(new LanguageQualifier("es"));
      ResourceItem es = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-es/strings.commonMain.cvr", 4986L, 53L);
      set = SetsKt.setOf(new LanguageQualifier("fr"));
      ResourceItem fr = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-fr/strings.commonMain.cvr", 5242L, 57L);
      set = SetsKt.setOf(new LanguageQualifier("id"));
      ResourceItem id = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-id/strings.commonMain.cvr", 4830L, 49L);
      set = SetsKt.setOf(new LanguageQualifier("it"));
      ResourceItem it = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-it/string.commonMain.cvr", 4998L, 53L);
      set = SetsKt.setOf(new LanguageQualifier("ja"));
      ResourceItem ja = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ja/strings.commonMain.cvr", 5390L, 57L);
      set = SetsKt.setOf(new LanguageQualifier("ko"));
      ResourceItem ko = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ko/strings.commonMain.cvr", 5146L, 53L);
      set = SetsKt.setOf(new LanguageQualifier("pt"));
      ResourceItem pt = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-pt/strings.commonMain.cvr", 4998L, 49L);
      set = SetsKt.setOf(new LanguageQualifier("th"));
      // Thai is 77 bytes at 8326.
      ResourceItem th = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-th/strings.commonMain.cvr", 8326L, 77L);
      set = SetsKt.setOf(new LanguageQualifier("vi"));
      ResourceItem vi = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-vi/strings.commonMain.cvr", 5506L, 57L);
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
      ResourceItem zhTw = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-zh-rTW/strings.commonMain.cvr", 4306L, 49L);
      set = SetsKt.setOf(new LanguageQualifier("zh"));
      ResourceItem zh = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-zh/strings.commonMain.cvr", 4182L, 49L);
      // The fallback (4658, 53) is eight bytes before en-GB (4666, 53).
      ResourceItem fallback = new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/values/strings.commonMain.cvr", 4658L, 53L);
      set = SetsKt.setOf(new ResourceItem[]{arAe, arEg, arSa, de, enGb, esMx, es, fr, id, it, ja, ko, pt, th, vi, zhTw, zh, fallback});
      return new StringResource("string:user_enum_switch_language", "user_enum_switch_language", set);
   }

   /**
    * Builds already_latest_version for invoke() case 19.
    */
   private final Object alreadyLatestVersion() {
      Set set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ar"), new RegionQualifier("AE")});
      // All three Arabic items are (604, 102), though each names its own file. In the ar-AE file
      // this entry begins after the ai_new_chat range of invoke() case 7 ends (552 + 51 = 603).
      ResourceItem arAe = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ar-rAE/string.commonMain.cvr", 604L, 102L);
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ar"), new RegionQualifier("EG")});
      ResourceItem arEg = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ar-rEG/string.commonMain.cvr", 604L, 102L);
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ar"), new RegionQualifier("SA")});
      ResourceItem arSa = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ar-rSA/strings.commonMain.cvr", 604L, 102L);
      set = SetsKt.setOf(new LanguageQualifier("de"));
      ResourceItem de = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-de/string.commonMain.cvr", 432L, 66L);
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("en"), new RegionQualifier("GB")});
      ResourceItem enGb = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-en-rGB/strings.commonMain.cvr", 444L, 66L);
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("es"), new RegionQualifier("MX")});
      ResourceItem esMx = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-es-rMX/strings.commonMain.cvr", 428L, 70L);
      set = SetsKt.setOf(new LanguageQualifier("es"));
      ResourceItem es = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-es/strings.commonMain.cvr", 424L, 70L);
      set = SetsKt.setOf(new LanguageQualifier("fr"));
      ResourceItem fr = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-fr/strings.commonMain.cvr", 480L, 66L);
      set = SetsKt.setOf(new LanguageQualifier("id"));
      ResourceItem id = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-id/strings.commonMain.cvr", 428L, 58L);
      set = SetsKt.setOf(new LanguageQualifier("it"));
      ResourceItem it = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-it/string.commonMain.cvr", 448L, 62L);
      set = SetsKt.setOf(new LanguageQualifier("ja"));
      ResourceItem ja = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ja/strings.commonMain.cvr", 512L, 66L);
      set = SetsKt.setOf(new LanguageQualifier("ko"));
      ResourceItem ko = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ko/strings.commonMain.cvr", 464L, 70L);
      set = SetsKt.setOf(new LanguageQualifier("pt"));
      ResourceItem pt = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-pt/strings.commonMain.cvr", 416L, 70L);
      set = SetsKt.setOf(new LanguageQualifier("th"));
      // Thai is 118 bytes at 676; vi follows with 78.
      ResourceItem th = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-th/strings.commonMain.cvr", 676L, 118L);
      set = SetsKt.setOf(new LanguageQualifier("vi"));
      ResourceItem vi = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-vi/strings.commonMain.cvr", 520L, 78L);
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
      // zh-TW (404, 62) and zh (380, 62) share a length but not an offset.
      ResourceItem zhTw = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-zh-rTW/strings.commonMain.cvr", 404L, 62L);
      set = SetsKt.setOf(new LanguageQualifier("zh"));
      ResourceItem zh = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-zh/strings.commonMain.cvr", 380L, 62L);
      // The fallback equals en-GB at (444, 66).
      ResourceItem fallback = new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/values/strings.commonMain.cvr", 444L, 66L);
      set = SetsKt.setOf(new ResourceItem[]{arAe, arEg, arSa, de, enGb, esMx, es, fr, id, it, ja, ko, pt, th, vi, zhTw, zh, fallback});
      return new StringResource("string:already_latest_version", "already_latest_version", set);
   }

   /**
    * Builds user_name for invoke() case 20.
    */
   private final Object userName() {
      Set set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ar"), new RegionQualifier("AE")});
      // ar-AE starts at 6056, after the user_enum_switch_language ar-AE range ends (5994 + 61 =
      // 6055).
      ResourceItem arAe = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ar-rAE/string.commonMain.cvr", 6056L, 53L);
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ar"), new RegionQualifier("EG")});
      ResourceItem arEg = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ar-rEG/string.commonMain.cvr", 6152L, 53L);
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ar"), new RegionQualifier("SA")});
      ResourceItem arSa = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ar-rSA/strings.commonMain.cvr", 6156L, 53L);
      set = SetsKt.setOf(new LanguageQualifier("de"));
      ResourceItem de = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-de/string.commonMain.cvr", 5052L, 41L);
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("en"), new RegionQualifier("GB")});
      ResourceItem enGb = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-en-rGB/strings.commonMain.cvr", 4720L, 41L);
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("es"), new RegionQualifier("MX")});
      ResourceItem esMx = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-es-rMX/strings.commonMain.cvr", 4996L, 53L);
      set = SetsKt.setOf(new LanguageQualifier("es"));
      ResourceItem es = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-es/strings.commonMain.cvr", 5040L, 53L);
      set = SetsKt.setOf(new LanguageQualifier("fr"));
      ResourceItem fr = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-fr/strings.commonMain.cvr", 5300L, 53L);
      set = SetsKt.setOf(new LanguageQualifier("id"));
      ResourceItem id = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-id/strings.commonMain.cvr", 4880L, 41L);
      set = SetsKt.setOf(new LanguageQualifier("it"));
      ResourceItem it = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-it/string.commonMain.cvr", 5052L, 49L);
      set = SetsKt.setOf(new LanguageQualifier("ja"));
      // ja, zh-TW and zh all use length 37, the shortest here.
      ResourceItem ja = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ja/strings.commonMain.cvr", 5448L, 37L);
      set = SetsKt.setOf(new LanguageQualifier("ko"));
      ResourceItem ko = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ko/strings.commonMain.cvr", 5200L, 41L);
      set = SetsKt.setOf(new LanguageQualifier("pt"));
      ResourceItem pt = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-pt/strings.commonMain.cvr", 5048L, 49L);
      set = SetsKt.setOf(new LanguageQualifier("th"));
      // Thai is 105 bytes at 8404, ending at byte 8508.
      ResourceItem th = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-th/strings.commonMain.cvr", 8404L, 105L);
      set = SetsKt.setOf(new LanguageQualifier("vi"));
      ResourceItem vi = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-vi/strings.commonMain.cvr", 5564L, 57L);
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
      ResourceItem zhTw = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-zh-rTW/strings.commonMain.cvr", 4356L, 37L);
      set = SetsKt.setOf(new LanguageQualifier("zh"));
      ResourceItem zh = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-zh/strings.commonMain.cvr", 4232L, 37L);
      // The fallback (4712, 41) is eight bytes before en-GB (4720, 41).
      ResourceItem fallback = new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/values/strings.commonMain.cvr", 4712L, 41L);
      set = SetsKt.setOf(new ResourceItem[]{arAe, arEg, arSa, de, enGb, esMx, es, fr, id, it, ja, ko, pt, th, vi, zhTw, zh, fallback});
      return new StringResource("string:user_name", "user_name", set);
   }

   /**
    * Builds app_update_loading_fail for invoke() case 24.
    */
   private final Object appUpdateLoadingFail() {
      Set set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ar"), new RegionQualifier("AE")});
      // ar-AE is 135 bytes at 1316, after the app_update_immediately_text ar-AE range ends (1252 +
      // 63 = 1315).
      ResourceItem arAe = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ar-rAE/string.commonMain.cvr", 1316L, 135L);
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ar"), new RegionQualifier("EG")});
      ResourceItem arEg = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ar-rEG/string.commonMain.cvr", 1328L, 135L);
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ar"), new RegionQualifier("SA")});
      ResourceItem arSa = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ar-rSA/strings.commonMain.cvr", 1316L, 135L);
      set = SetsKt.setOf(new LanguageQualifier("de"));
      ResourceItem de = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-de/string.commonMain.cvr", 984L, 107L);
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("en"), new RegionQualifier("GB")});
      ResourceItem enGb = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-en-rGB/strings.commonMain.cvr", 952L, 87L);
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("es"), new RegionQualifier("MX")});
      ResourceItem esMx = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-es-rMX/strings.commonMain.cvr", 968L, 103L);
      set = SetsKt.setOf(new LanguageQualifier("es"));
      ResourceItem es = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-es/strings.commonMain.cvr", 980L, 103L);
      set = SetsKt.setOf(new LanguageQualifier("fr"));
      ResourceItem fr = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-fr/strings.commonMain.cvr", 1072L, 111L);
      set = SetsKt.setOf(new LanguageQualifier("id"));
      ResourceItem id = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-id/strings.commonMain.cvr", 972L, 87L);
      set = SetsKt.setOf(new LanguageQualifier("it"));
      ResourceItem it = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-it/string.commonMain.cvr", 960L, 83L);
      set = SetsKt.setOf(new LanguageQualifier("ja"));
      // ja is 151 bytes and ko 131, both above the 87 to 111 of the European locales.
      ResourceItem ja = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ja/strings.commonMain.cvr", 1196L, 151L);
      set = SetsKt.setOf(new LanguageQualifier("ko"));
      ResourceItem ko = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ko/strings.commonMain.cvr", 1120L, 131L);
      set = SetsKt.setOf(new LanguageQualifier("pt"));
      ResourceItem pt = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-pt/strings.commonMain.cvr", 996L, 95L);
      set = SetsKt.setOf(new LanguageQualifier("th"));
      // Thai is 207 bytes at 1752, the longest entry in this resource.
      ResourceItem th = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-th/strings.commonMain.cvr", 1752L, 207L);
      set = SetsKt.setOf(new LanguageQualifier("vi"));
      ResourceItem vi = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-vi/strings.commonMain.cvr", 1200L, 103L);
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
      ResourceItem zhTw = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-zh-rTW/strings.commonMain.cvr", 924L, 71L);
      set = SetsKt.setOf(new LanguageQualifier("zh"));
      ResourceItem zh = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-zh/strings.commonMain.cvr", 892L, 71L);
      // The fallback equals en-GB at (952, 87).
      ResourceItem fallback = new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/values/strings.commonMain.cvr", 952L, 87L);
      set = SetsKt.setOf(new ResourceItem[]{arAe, arEg, arSa, de, enGb, esMx, es, fr, id, it, ja, ko, pt, th, vi, zhTw, zh, fallback});
      return new StringResource("string:app_update_loading_fail", "app_update_loading_fail", set);
   }

   /**
    * Builds analyzing for invoke() case 22.
    */
   private final Object analyzing() {
      Set set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ar"), new RegionQualifier("AE")});
      // All three Arabic items are (707, 53). In the ar-AE file this begins after the
      // already_latest_version range ends (604 + 102 = 706).
      ResourceItem arAe = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ar-rAE/string.commonMain.cvr", 707L, 53L);
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ar"), new RegionQualifier("EG")});
      ResourceItem arEg = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ar-rEG/string.commonMain.cvr", 707L, 53L);
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ar"), new RegionQualifier("SA")});
      ResourceItem arSa = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ar-rSA/strings.commonMain.cvr", 707L, 53L);
      set = SetsKt.setOf(new LanguageQualifier("de"));
      // de (499, 41) and es-MX (499, 37) share an offset only by chance, since they point at
      // different files.
      ResourceItem de = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-de/string.commonMain.cvr", 499L, 41L);
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("en"), new RegionQualifier("GB")});
      ResourceItem enGb = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-en-rGB/strings.commonMain.cvr", 511L, 33L);
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("es"), new RegionQualifier("MX")});
      ResourceItem esMx = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-es-rMX/strings.commonMain.cvr", 499L, 37L);
      set = SetsKt.setOf(new LanguageQualifier("es"));
      ResourceItem es = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-es/strings.commonMain.cvr", 495L, 37L);
      set = SetsKt.setOf(new LanguageQualifier("fr"));
      ResourceItem fr = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-fr/strings.commonMain.cvr", 547L, 45L);
      set = SetsKt.setOf(new LanguageQualifier("id"));
      ResourceItem id = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-id/strings.commonMain.cvr", 487L, 37L);
      set = SetsKt.setOf(new LanguageQualifier("it"));
      ResourceItem it = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-it/string.commonMain.cvr", 511L, 45L);
      set = SetsKt.setOf(new LanguageQualifier("ja"));
      ResourceItem ja = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ja/strings.commonMain.cvr", 579L, 33L);
      set = SetsKt.setOf(new LanguageQualifier("ko"));
      ResourceItem ko = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ko/strings.commonMain.cvr", 535L, 37L);
      set = SetsKt.setOf(new LanguageQualifier("pt"));
      ResourceItem pt = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-pt/strings.commonMain.cvr", 487L, 37L);
      set = SetsKt.setOf(new LanguageQualifier("th"));
      // Thai is 77 bytes at 795.
      ResourceItem th = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-th/strings.commonMain.cvr", 795L, 77L);
      set = SetsKt.setOf(new LanguageQualifier("vi"));
      ResourceItem vi = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-vi/strings.commonMain.cvr", 599L, 45L);
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
      ResourceItem zhTw = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-zh-rTW/strings.commonMain.cvr", 467L, 33L);
      set = SetsKt.setOf(new LanguageQualifier("zh"));
      ResourceItem zh = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-zh/strings.commonMain.cvr", 443L, 33L);
      // The fallback equals en-GB at (511, 33).
      ResourceItem fallback = new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/values/strings.commonMain.cvr", 511L, 33L);
      set = SetsKt.setOf(new ResourceItem[]{arAe, arEg, arSa, de, enGb, esMx, es, fr, id, it, ja, ko, pt, th, vi, zhTw, zh, fallback});
      return new StringResource("string:analyzing", "analyzing", set);
   }

   /**
    * Builds answer_go_see_microscope for invoke() case 23.
    */
   private final Object answerGoSeeMicroscope() {
      Set set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ar"), new RegionQualifier("AE")});
      // ar-AE starts at 761, after the analyzing ar-AE range ends (707 + 53 = 760).
      ResourceItem arAe = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ar-rAE/string.commonMain.cvr", 761L, 60L);
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ar"), new RegionQualifier("EG")});
      // ar-EG shares offset 761 with ar-AE and ar-SA but has length 72 instead of 60.
      ResourceItem arEg = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ar-rEG/string.commonMain.cvr", 761L, 72L);
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ar"), new RegionQualifier("SA")});
      ResourceItem arSa = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ar-rSA/strings.commonMain.cvr", 761L, 60L);
      set = SetsKt.setOf(new LanguageQualifier("de"));
      ResourceItem de = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-de/string.commonMain.cvr", 541L, 56L);
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("en"), new RegionQualifier("GB")});
      ResourceItem enGb = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-en-rGB/strings.commonMain.cvr", 545L, 64L);
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("es"), new RegionQualifier("MX")});
      ResourceItem esMx = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-es-rMX/strings.commonMain.cvr", 537L, 56L);
      set = SetsKt.setOf(new LanguageQualifier("es"));
      ResourceItem es = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-es/strings.commonMain.cvr", 533L, 56L);
      set = SetsKt.setOf(new LanguageQualifier("fr"));
      ResourceItem fr = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-fr/strings.commonMain.cvr", 593L, 56L);
      set = SetsKt.setOf(new LanguageQualifier("id"));
      ResourceItem id = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-id/strings.commonMain.cvr", 525L, 52L);
      set = SetsKt.setOf(new LanguageQualifier("it"));
      ResourceItem it = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-it/string.commonMain.cvr", 557L, 60L);
      set = SetsKt.setOf(new LanguageQualifier("ja"));
      ResourceItem ja = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ja/strings.commonMain.cvr", 613L, 56L);
      set = SetsKt.setOf(new LanguageQualifier("ko"));
      ResourceItem ko = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ko/strings.commonMain.cvr", 573L, 56L);
      set = SetsKt.setOf(new LanguageQualifier("pt"));
      ResourceItem pt = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-pt/strings.commonMain.cvr", 525L, 60L);
      set = SetsKt.setOf(new LanguageQualifier("th"));
      // Thai is 108 bytes at 873.
      ResourceItem th = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-th/strings.commonMain.cvr", 873L, 108L);
      set = SetsKt.setOf(new LanguageQualifier("vi"));
      ResourceItem vi = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-vi/strings.commonMain.cvr", 645L, 60L);
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
      ResourceItem zhTw = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-zh-rTW/strings.commonMain.cvr", 501L, 52L);
      set = SetsKt.setOf(new LanguageQualifier("zh"));
      ResourceItem zh = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-zh/strings.commonMain.cvr", 477L, 52L);
      // The fallback equals en-GB at (545, 64).
      ResourceItem fallback = new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/values/strings.commonMain.cvr", 545L, 64L);
      set = SetsKt.setOf(new ResourceItem[]{arAe, arEg, arSa, de, enGb, esMx, es, fr, id, it, ja, ko, pt, th, vi, zhTw, zh, fallback});
      return new StringResource("string:answer_go_see_microscope", "answer_go_see_microscope", set);
   }

   /**
    * Builds app_update_no_text for invoke() case 25.
    */
   private final Object appUpdateNoText() {
      Set set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ar"), new RegionQualifier("AE")});
      // ar-AE starts at 1515, after the app_update_loading ar-AE range ends (1452 + 62 = 1514).
      ResourceItem arAe = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ar-rAE/string.commonMain.cvr", 1515L, 34L);
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ar"), new RegionQualifier("EG")});
      ResourceItem arEg = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ar-rEG/string.commonMain.cvr", 1527L, 34L);
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ar"), new RegionQualifier("SA")});
      ResourceItem arSa = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ar-rSA/strings.commonMain.cvr", 1515L, 34L);
      set = SetsKt.setOf(new LanguageQualifier("de"));
      ResourceItem de = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-de/string.commonMain.cvr", 1139L, 34L);
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("en"), new RegionQualifier("GB")});
      ResourceItem enGb = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-en-rGB/strings.commonMain.cvr", 1087L, 30L);
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("es"), new RegionQualifier("MX")});
      ResourceItem esMx = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-es-rMX/strings.commonMain.cvr", 1119L, 30L);
      set = SetsKt.setOf(new LanguageQualifier("es"));
      ResourceItem es = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-es/strings.commonMain.cvr", 1131L, 30L);
      set = SetsKt.setOf(new LanguageQualifier("fr"));
      ResourceItem fr = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-fr/strings.commonMain.cvr", 1239L, 30L);
      set = SetsKt.setOf(new LanguageQualifier("id"));
      ResourceItem id = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-id/strings.commonMain.cvr", 1103L, 34L);
      set = SetsKt.setOf(new LanguageQualifier("it"));
      ResourceItem it = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-it/string.commonMain.cvr", 1099L, 30L);
      set = SetsKt.setOf(new LanguageQualifier("ja"));
      ResourceItem ja = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ja/strings.commonMain.cvr", 1407L, 38L);
      set = SetsKt.setOf(new LanguageQualifier("ko"));
      ResourceItem ko = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ko/strings.commonMain.cvr", 1307L, 38L);
      set = SetsKt.setOf(new LanguageQualifier("pt"));
      ResourceItem pt = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-pt/strings.commonMain.cvr", 1135L, 34L);
      set = SetsKt.setOf(new LanguageQualifier("th"));
      // Thai is 50 bytes at 2047; every other locale uses 30 to 38.
      ResourceItem th = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-th/strings.commonMain.cvr", 2047L, 50L);
      set = SetsKt.setOf(new LanguageQualifier("vi"));
      ResourceItem vi = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-vi/strings.commonMain.cvr", 1363L, 34L);
      set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
      ResourceItem zhTw = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-zh-rTW/strings.commonMain.cvr", 1039L, 30L);
      set = SetsKt.setOf(new LanguageQualifier("zh"));
      ResourceItem zh = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-zh/strings.commonMain.cvr", 1007L, 30L);
      // The fallback equals en-GB at (1087, 30).
      ResourceItem fallback = new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/values/strings.commonMain.cvr", 1087L, 30L);
      set = SetsKt.setOf(new ResourceItem[]{arAe, arEg, arSa, de, enGb, esMx, es, fr, id, it, ja, ko, pt, th, vi, zhTw, zh, fallback});
      return new StringResource("string:app_update_no_text", "app_update_no_text", set);
   }

   /**
    * Returns the started KoinApplication itself for invoke() case 26; this is the same global
    * instance that provideKoinApplication returns, so selectors 26 and 28 yield the same object
    * while Koin stays started.
    */
   private final Object provideKoinScope() {
      // GlobalContext keeps the application that startKoin registered; getKoinApplicationOrNull
      // gives null before startKoin or after stopKoin.
      org.koin.core.KoinApplication koinApp = org.koin.core.context.GlobalContext.INSTANCE.getKoinApplicationOrNull();
      // Throwing IllegalStateException here means this branch never hands null to the caller of
      // invoke().
      if (koinApp == null) {
         throw new IllegalStateException("KoinApplication has not been started");
      } else {
         return koinApp;
      }
   }

   /**
    * Returns the root scope of the global Koin container for invoke() case 27, with the same
    * started-Koin precondition as the other Koin helpers.
    */
   private final Object provideRootScope() {
      // The application is read again on each call rather than held in a field, so a Koin restart
      // between calls is picked up.
      org.koin.core.KoinApplication koinApp = org.koin.core.context.GlobalContext.INSTANCE.getKoinApplicationOrNull();
      if (koinApp == null) {
         throw new IllegalStateException("KoinApplication has not been started");
      } else {
         // Walks KoinApplication to Koin to ScopeRegistry to rootScope. This object comes from
         // Koin's own registry, not from a new instance.
         return koinApp.getKoin().getScopeRegistry().getRootScope();
      }
   }

   /**
    * Returns the global KoinApplication for invoke() case 28 and throws IllegalStateException if
    * Koin has not been started.
    */
   private final Object provideKoinApplication() {
      org.koin.core.KoinApplication koinApp = org.koin.core.context.GlobalContext.INSTANCE.getKoinApplicationOrNull();
      if (koinApp == null) {
         throw new IllegalStateException("KoinApplication has not been started");
      } else {
         return koinApp;
      }
   }

   /**
    * Dispatches on selector and returns an Object: a StringResource for 0 to 25, a KoinApplication
    * for 26 and 28, and a Koin root scope for 27 and for every other value. Each call builds its
    * result again, so two calls on one instance return equal-looking but separate StringResource
    * objects.
    */
   @Override
   public final Object invoke() {
      // A Java switch on int; a selector with no case of its own, such as −1 or 29, falls to
      // default rather than throwing.
      switch(this.selector) {
         // Builds specimen_observation_objective_10x inline, in the same shape as the private
         // builders.
         case 0: {
            Set set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ar"), new RegionQualifier("AE")});
            // ar-AE (4787, 74) begins after the 10x_Int ar-AE range of case 1 ends (4736 + 50 =
            // 4786).
            ResourceItem arAe = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ar-rAE/string.commonMain.cvr", 4787L, 74L);
            set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ar"), new RegionQualifier("EG")});
            ResourceItem arEg = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ar-rEG/string.commonMain.cvr", 4843L, 74L);
            set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ar"), new RegionQualifier("SA")});
            ResourceItem arSa = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ar-rSA/strings.commonMain.cvr", 4847L, 74L);
            set = SetsKt.setOf(new LanguageQualifier("de"));
            ResourceItem de = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-de/string.commonMain.cvr", 3911L, 58L);
            set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("en"), new RegionQualifier("GB")});
            ResourceItem enGb = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-en-rGB/strings.commonMain.cvr", 3631L, 62L);
            set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("es"), new RegionQualifier("MX")});
            ResourceItem esMx = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-es-rMX/strings.commonMain.cvr", 3899L, 58L);
            set = SetsKt.setOf(new LanguageQualifier("es"));
            ResourceItem es = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-es/strings.commonMain.cvr", 3951L, 58L);
            set = SetsKt.setOf(new LanguageQualifier("fr"));
            ResourceItem fr = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-fr/strings.commonMain.cvr", 4147L, 58L);
            set = SetsKt.setOf(new LanguageQualifier("id"));
            ResourceItem id = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-id/strings.commonMain.cvr", 3807L, 58L);
            set = SetsKt.setOf(new LanguageQualifier("it"));
            ResourceItem it = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-it/string.commonMain.cvr", 3931L, 62L);
            set = SetsKt.setOf(new LanguageQualifier("ja"));
            ResourceItem ja = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ja/strings.commonMain.cvr", 4355L, 70L);
            set = SetsKt.setOf(new LanguageQualifier("ko"));
            ResourceItem ko = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ko/strings.commonMain.cvr", 4111L, 66L);
            set = SetsKt.setOf(new LanguageQualifier("pt"));
            ResourceItem pt = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-pt/strings.commonMain.cvr", 3955L, 58L);
            set = SetsKt.setOf(new LanguageQualifier("th"));
            // Thai is 106 bytes at 6659; zh is 54 while zh-TW is 62.
            ResourceItem th = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-th/strings.commonMain.cvr", 6659L, 106L);
            set = SetsKt.setOf(new LanguageQualifier("vi"));
            ResourceItem vi = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-vi/strings.commonMain.cvr", 4431L, 62L);
            set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
            ResourceItem zhTw = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-zh-rTW/strings.commonMain.cvr", 3407L, 62L);
            set = SetsKt.setOf(new LanguageQualifier("zh"));
            ResourceItem zh = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-zh/strings.commonMain.cvr", 3303L, 54L);
            // The last array element is built inline with an empty qualifier set and serves as the
            // default. Its (3631, 62) equals en-GB.
            ResourceItem[] items = new ResourceItem[]{arAe, arEg, arSa, de, enGb, esMx, es, fr, id, it, ja, ko, pt, th, vi, zhTw, zh, new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/values/strings.commonMain.cvr", 3631L, 62L)};
            // SetsKt.setOf(items) turns the array into an ordered set of eighteen items, with the
            // default last.
            return new StringResource("string:specimen_observation_objective_10x", "specimen_observation_objective_10x", SetsKt.setOf(items));
         }
         // Builds specimen_observation_objective_10x_Int. All eighteen items, Arabic through the
         // fallback, have length 50; only the offsets differ.
         case 1: {
            Set set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ar"), new RegionQualifier("AE")});
            // ar-AE at 4736 with length 50 ends at byte 4785, just below the 10x entry of case 0
            // that starts at 4787.
            ResourceItem arAe = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ar-rAE/string.commonMain.cvr", 4736L, 50L);
            set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ar"), new RegionQualifier("EG")});
            ResourceItem arEg = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ar-rEG/string.commonMain.cvr", 4792L, 50L);
            set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ar"), new RegionQualifier("SA")});
            ResourceItem arSa = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ar-rSA/strings.commonMain.cvr", 4796L, 50L);
            set = SetsKt.setOf(new LanguageQualifier("de"));
            ResourceItem de = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-de/string.commonMain.cvr", 3860L, 50L);
            set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("en"), new RegionQualifier("GB")});
            ResourceItem enGb = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-en-rGB/strings.commonMain.cvr", 3580L, 50L);
            set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("es"), new RegionQualifier("MX")});
            ResourceItem esMx = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-es-rMX/strings.commonMain.cvr", 3848L, 50L);
            set = SetsKt.setOf(new LanguageQualifier("es"));
            ResourceItem es = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-es/strings.commonMain.cvr", 3900L, 50L);
            set = SetsKt.setOf(new LanguageQualifier("fr"));
            ResourceItem fr = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-fr/strings.commonMain.cvr", 4096L, 50L);
            set = SetsKt.setOf(new LanguageQualifier("id"));
            ResourceItem id = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-id/strings.commonMain.cvr", 3756L, 50L);
            set = SetsKt.setOf(new LanguageQualifier("it"));
            ResourceItem it = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-it/string.commonMain.cvr", 3880L, 50L);
            set = SetsKt.setOf(new LanguageQualifier("ja"));
            ResourceItem ja = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ja/strings.commonMain.cvr", 4304L, 50L);
            set = SetsKt.setOf(new LanguageQualifier("ko"));
            ResourceItem ko = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ko/strings.commonMain.cvr", 4060L, 50L);
            set = SetsKt.setOf(new LanguageQualifier("pt"));
            ResourceItem pt = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-pt/strings.commonMain.cvr", 3904L, 50L);
            set = SetsKt.setOf(new LanguageQualifier("th"));
            // Thai is also 50 bytes here, at 6608, unlike case 0, where Thai is 106.
            ResourceItem th = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-th/strings.commonMain.cvr", 6608L, 50L);
            set = SetsKt.setOf(new LanguageQualifier("vi"));
            ResourceItem vi = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-vi/strings.commonMain.cvr", 4380L, 50L);
            set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
            ResourceItem zhTw = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-zh-rTW/strings.commonMain.cvr", 3356L, 50L);
            set = SetsKt.setOf(new LanguageQualifier("zh"));
            ResourceItem zh = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-zh/strings.commonMain.cvr", 3252L, 50L);
            // The inline default (3580, 50) equals en-GB.
            ResourceItem[] items = new ResourceItem[]{arAe, arEg, arSa, de, enGb, esMx, es, fr, id, it, ja, ko, pt, th, vi, zhTw, zh, new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/values/strings.commonMain.cvr", 3580L, 50L)};
            return new StringResource("string:specimen_observation_objective_10x_Int", "specimen_observation_objective_10x_Int", SetsKt.setOf(items));
         }
         // Builds specimen_observation_objective_40x, with lengths that mirror case 0 (Arabic 74,
         // Thai 106, zh 54).
         case 2: {
            Set set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ar"), new RegionQualifier("AE")});
            // ar-AE at 4913 begins after the 40x_Int ar-AE range of case 3 ends (4862 + 50 =
            // 4912).
            ResourceItem arAe = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ar-rAE/string.commonMain.cvr", 4913L, 74L);
            set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ar"), new RegionQualifier("EG")});
            ResourceItem arEg = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ar-rEG/string.commonMain.cvr", 4969L, 74L);
            set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ar"), new RegionQualifier("SA")});
            ResourceItem arSa = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ar-rSA/strings.commonMain.cvr", 4973L, 74L);
            set = SetsKt.setOf(new LanguageQualifier("de"));
            ResourceItem de = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-de/string.commonMain.cvr", 4021L, 58L);
            set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("en"), new RegionQualifier("GB")});
            ResourceItem enGb = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-en-rGB/strings.commonMain.cvr", 3745L, 62L);
            set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("es"), new RegionQualifier("MX")});
            ResourceItem esMx = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-es-rMX/strings.commonMain.cvr", 4009L, 58L);
            set = SetsKt.setOf(new LanguageQualifier("es"));
            ResourceItem es = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-es/strings.commonMain.cvr", 4061L, 58L);
            set = SetsKt.setOf(new LanguageQualifier("fr"));
            ResourceItem fr = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-fr/strings.commonMain.cvr", 4257L, 58L);
            set = SetsKt.setOf(new LanguageQualifier("id"));
            ResourceItem id = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-id/strings.commonMain.cvr", 3917L, 58L);
            set = SetsKt.setOf(new LanguageQualifier("it"));
            ResourceItem it = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-it/string.commonMain.cvr", 4045L, 62L);
            set = SetsKt.setOf(new LanguageQualifier("ja"));
            ResourceItem ja = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ja/strings.commonMain.cvr", 4477L, 70L);
            set = SetsKt.setOf(new LanguageQualifier("ko"));
            ResourceItem ko = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ko/strings.commonMain.cvr", 4229L, 66L);
            set = SetsKt.setOf(new LanguageQualifier("pt"));
            ResourceItem pt = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-pt/strings.commonMain.cvr", 4065L, 58L);
            set = SetsKt.setOf(new LanguageQualifier("th"));
            // Thai is 106 bytes at 6817.
            ResourceItem th = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-th/strings.commonMain.cvr", 6817L, 106L);
            set = SetsKt.setOf(new LanguageQualifier("vi"));
            ResourceItem vi = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-vi/strings.commonMain.cvr", 4545L, 62L);
            set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
            ResourceItem zhTw = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-zh-rTW/strings.commonMain.cvr", 3521L, 62L);
            set = SetsKt.setOf(new LanguageQualifier("zh"));
            ResourceItem zh = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-zh/strings.commonMain.cvr", 3409L, 54L);
            // The inline default (3745, 62) equals en-GB.
            ResourceItem[] items = new ResourceItem[]{arAe, arEg, arSa, de, enGb, esMx, es, fr, id, it, ja, ko, pt, th, vi, zhTw, zh, new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/values/strings.commonMain.cvr", 3745L, 62L)};
            return new StringResource("string:specimen_observation_objective_40x", "specimen_observation_objective_40x", SetsKt.setOf(items));
         }
         // Builds specimen_observation_objective_40x_Int, in which every item has length 50, as in
         // case 1.
         case 3: {
            Set set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ar"), new RegionQualifier("AE")});
            // ar-AE at 4862 begins after the 10x ar-AE range of case 0 ends (4787 + 74 = 4861).
            ResourceItem arAe = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ar-rAE/string.commonMain.cvr", 4862L, 50L);
            set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ar"), new RegionQualifier("EG")});
            ResourceItem arEg = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ar-rEG/string.commonMain.cvr", 4918L, 50L);
            set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ar"), new RegionQualifier("SA")});
            ResourceItem arSa = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ar-rSA/strings.commonMain.cvr", 4922L, 50L);
            set = SetsKt.setOf(new LanguageQualifier("de"));
            ResourceItem de = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-de/string.commonMain.cvr", 3970L, 50L);
            set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("en"), new RegionQualifier("GB")});
            ResourceItem enGb = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-en-rGB/strings.commonMain.cvr", 3694L, 50L);
            set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("es"), new RegionQualifier("MX")});
            ResourceItem esMx = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-es-rMX/strings.commonMain.cvr", 3958L, 50L);
            set = SetsKt.setOf(new LanguageQualifier("es"));
            ResourceItem es = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-es/strings.commonMain.cvr", 4010L, 50L);
            set = SetsKt.setOf(new LanguageQualifier("fr"));
            ResourceItem fr = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-fr/strings.commonMain.cvr", 4206L, 50L);
            set = SetsKt.setOf(new LanguageQualifier("id"));
            ResourceItem id = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-id/strings.commonMain.cvr", 3866L, 50L);
            set = SetsKt.setOf(new LanguageQualifier("it"));
            ResourceItem it = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-it/string.commonMain.cvr", 3994L, 50L);
            set = SetsKt.setOf(new LanguageQualifier("ja"));
            ResourceItem ja = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ja/strings.commonMain.cvr", 4426L, 50L);
            set = SetsKt.setOf(new LanguageQualifier("ko"));
            ResourceItem ko = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ko/strings.commonMain.cvr", 4178L, 50L);
            set = SetsKt.setOf(new LanguageQualifier("pt"));
            ResourceItem pt = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-pt/strings.commonMain.cvr", 4014L, 50L);
            set = SetsKt.setOf(new LanguageQualifier("th"));
            ResourceItem th = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-th/strings.commonMain.cvr", 6766L, 50L);
            set = SetsKt.setOf(new LanguageQualifier("vi"));
            ResourceItem vi = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-vi/strings.commonMain.cvr", 4494L, 50L);
            set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
            ResourceItem zhTw = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-zh-rTW/strings.commonMain.cvr", 3470L, 50L);
            set = SetsKt.setOf(new LanguageQualifier("zh"));
            ResourceItem zh = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-zh/strings.commonMain.cvr", 3358L, 50L);
            // The inline default (3694, 50) equals en-GB.
            ResourceItem[] items = new ResourceItem[]{arAe, arEg, arSa, de, enGb, esMx, es, fr, id, it, ja, ko, pt, th, vi, zhTw, zh, new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/values/strings.commonMain.cvr", 3694L, 50L)};
            return new StringResource("string:specimen_observation_objective_40x_Int", "specimen_observation_objective_40x_Int", SetsKt.setOf(items));
         }
         // Builds specimen_observation_objective_4x. The Arabic items use 73, id and ja 65, ko and
         // vi 61, Thai 101.
         case 4: {
            Set set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ar"), new RegionQualifier("AE")});
            // ar-AE at 5038 begins after the 4x_Int ar-AE range of case 5 ends (4988 + 49 = 5037).
            ResourceItem arAe = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ar-rAE/string.commonMain.cvr", 5038L, 73L);
            set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ar"), new RegionQualifier("EG")});
            ResourceItem arEg = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ar-rEG/string.commonMain.cvr", 5094L, 73L);
            set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ar"), new RegionQualifier("SA")});
            ResourceItem arSa = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ar-rSA/strings.commonMain.cvr", 5098L, 73L);
            set = SetsKt.setOf(new LanguageQualifier("de"));
            ResourceItem de = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-de/string.commonMain.cvr", 4130L, 57L);
            set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("en"), new RegionQualifier("GB")});
            ResourceItem enGb = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-en-rGB/strings.commonMain.cvr", 3858L, 57L);
            set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("es"), new RegionQualifier("MX")});
            ResourceItem esMx = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-es-rMX/strings.commonMain.cvr", 4118L, 57L);
            set = SetsKt.setOf(new LanguageQualifier("es"));
            ResourceItem es = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-es/strings.commonMain.cvr", 4170L, 57L);
            set = SetsKt.setOf(new LanguageQualifier("fr"));
            ResourceItem fr = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-fr/strings.commonMain.cvr", 4366L, 57L);
            set = SetsKt.setOf(new LanguageQualifier("id"));
            ResourceItem id = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-id/strings.commonMain.cvr", 4026L, 65L);
            set = SetsKt.setOf(new LanguageQualifier("it"));
            ResourceItem it = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-it/string.commonMain.cvr", 4158L, 57L);
            set = SetsKt.setOf(new LanguageQualifier("ja"));
            ResourceItem ja = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ja/strings.commonMain.cvr", 4598L, 65L);
            set = SetsKt.setOf(new LanguageQualifier("ko"));
            ResourceItem ko = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ko/strings.commonMain.cvr", 4346L, 61L);
            set = SetsKt.setOf(new LanguageQualifier("pt"));
            ResourceItem pt = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-pt/strings.commonMain.cvr", 4174L, 57L);
            set = SetsKt.setOf(new LanguageQualifier("th"));
            // Thai is 101 bytes at 6974.
            ResourceItem th = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-th/strings.commonMain.cvr", 6974L, 101L);
            set = SetsKt.setOf(new LanguageQualifier("vi"));
            ResourceItem vi = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-vi/strings.commonMain.cvr", 4658L, 61L);
            set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
            ResourceItem zhTw = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-zh-rTW/strings.commonMain.cvr", 3634L, 53L);
            set = SetsKt.setOf(new LanguageQualifier("zh"));
            ResourceItem zh = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-zh/strings.commonMain.cvr", 3514L, 53L);
            // The inline default (3858, 57) equals en-GB.
            ResourceItem[] items = new ResourceItem[]{arAe, arEg, arSa, de, enGb, esMx, es, fr, id, it, ja, ko, pt, th, vi, zhTw, zh, new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/values/strings.commonMain.cvr", 3858L, 57L)};
            return new StringResource("string:specimen_observation_objective_4x", "specimen_observation_objective_4x", SetsKt.setOf(items));
         }
         // Builds specimen_observation_objective_4x_Int, in which every item has length 49.
         case 5: {
            Set set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ar"), new RegionQualifier("AE")});
            // ar-AE at 4988 begins after the 40x ar-AE range of case 2 ends (4913 + 74 = 4987).
            ResourceItem arAe = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ar-rAE/string.commonMain.cvr", 4988L, 49L);
            set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ar"), new RegionQualifier("EG")});
            ResourceItem arEg = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ar-rEG/string.commonMain.cvr", 5044L, 49L);
            set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ar"), new RegionQualifier("SA")});
            ResourceItem arSa = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ar-rSA/strings.commonMain.cvr", 5048L, 49L);
            set = SetsKt.setOf(new LanguageQualifier("de"));
            ResourceItem de = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-de/string.commonMain.cvr", 4080L, 49L);
            set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("en"), new RegionQualifier("GB")});
            ResourceItem enGb = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-en-rGB/strings.commonMain.cvr", 3808L, 49L);
            set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("es"), new RegionQualifier("MX")});
            ResourceItem esMx = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-es-rMX/strings.commonMain.cvr", 4068L, 49L);
            set = SetsKt.setOf(new LanguageQualifier("es"));
            ResourceItem es = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-es/strings.commonMain.cvr", 4120L, 49L);
            set = SetsKt.setOf(new LanguageQualifier("fr"));
            ResourceItem fr = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-fr/strings.commonMain.cvr", 4316L, 49L);
            set = SetsKt.setOf(new LanguageQualifier("id"));
            ResourceItem id = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-id/strings.commonMain.cvr", 3976L, 49L);
            set = SetsKt.setOf(new LanguageQualifier("it"));
            ResourceItem it = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-it/string.commonMain.cvr", 4108L, 49L);
            set = SetsKt.setOf(new LanguageQualifier("ja"));
            ResourceItem ja = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ja/strings.commonMain.cvr", 4548L, 49L);
            set = SetsKt.setOf(new LanguageQualifier("ko"));
            ResourceItem ko = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ko/strings.commonMain.cvr", 4296L, 49L);
            set = SetsKt.setOf(new LanguageQualifier("pt"));
            ResourceItem pt = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-pt/strings.commonMain.cvr", 4124L, 49L);
            set = SetsKt.setOf(new LanguageQualifier("th"));
            ResourceItem th = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-th/strings.commonMain.cvr", 6924L, 49L);
            set = SetsKt.setOf(new LanguageQualifier("vi"));
            ResourceItem vi = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-vi/strings.commonMain.cvr", 4608L, 49L);
            set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
            ResourceItem zhTw = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-zh-rTW/strings.commonMain.cvr", 3584L, 49L);
            set = SetsKt.setOf(new LanguageQualifier("zh"));
            ResourceItem zh = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-zh/strings.commonMain.cvr", 3464L, 49L);
            // The inline default (3808, 49) equals en-GB.
            ResourceItem[] items = new ResourceItem[]{arAe, arEg, arSa, de, enGb, esMx, es, fr, id, it, ja, ko, pt, th, vi, zhTw, zh, new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/values/strings.commonMain.cvr", 3808L, 49L)};
            return new StringResource("string:specimen_observation_objective_4x_Int", "specimen_observation_objective_4x_Int", SetsKt.setOf(items));
         }
         // Builds specimen_observation_objective_magnification.
         case 6: {
            Set set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ar"), new RegionQualifier("AE")});
            // ar-AE at 5112 begins after the 4x ar-AE range of case 4 ends (5038 + 73 = 5111).
            ResourceItem arAe = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ar-rAE/string.commonMain.cvr", 5112L, 80L);
            set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ar"), new RegionQualifier("EG")});
            // The Arabic lengths differ: ar-AE 80, ar-EG 104, ar-SA 92.
            ResourceItem arEg = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ar-rEG/string.commonMain.cvr", 5168L, 104L);
            set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ar"), new RegionQualifier("SA")});
            ResourceItem arSa = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ar-rSA/strings.commonMain.cvr", 5172L, 92L);
            set = SetsKt.setOf(new LanguageQualifier("de"));
            ResourceItem de = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-de/string.commonMain.cvr", 4188L, 84L);
            set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("en"), new RegionQualifier("GB")});
            ResourceItem enGb = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-en-rGB/strings.commonMain.cvr", 3916L, 84L);
            set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("es"), new RegionQualifier("MX")});
            ResourceItem esMx = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-es-rMX/strings.commonMain.cvr", 4176L, 80L);
            set = SetsKt.setOf(new LanguageQualifier("es"));
            ResourceItem es = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-es/strings.commonMain.cvr", 4228L, 80L);
            set = SetsKt.setOf(new LanguageQualifier("fr"));
            ResourceItem fr = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-fr/strings.commonMain.cvr", 4424L, 92L);
            set = SetsKt.setOf(new LanguageQualifier("id"));
            ResourceItem id = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-id/strings.commonMain.cvr", 4092L, 80L);
            set = SetsKt.setOf(new LanguageQualifier("it"));
            ResourceItem it = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-it/string.commonMain.cvr", 4216L, 92L);
            set = SetsKt.setOf(new LanguageQualifier("ja"));
            ResourceItem ja = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ja/strings.commonMain.cvr", 4664L, 80L);
            set = SetsKt.setOf(new LanguageQualifier("ko"));
            ResourceItem ko = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ko/strings.commonMain.cvr", 4408L, 80L);
            set = SetsKt.setOf(new LanguageQualifier("pt"));
            ResourceItem pt = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-pt/strings.commonMain.cvr", 4232L, 80L);
            set = SetsKt.setOf(new LanguageQualifier("th"));
            // Thai is 156 bytes at 7076, the longest entry here.
            ResourceItem th = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-th/strings.commonMain.cvr", 7076L, 156L);
            set = SetsKt.setOf(new LanguageQualifier("vi"));
            ResourceItem vi = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-vi/strings.commonMain.cvr", 4720L, 96L);
            set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
            ResourceItem zhTw = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-zh-rTW/strings.commonMain.cvr", 3688L, 68L);
            set = SetsKt.setOf(new LanguageQualifier("zh"));
            ResourceItem zh = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-zh/strings.commonMain.cvr", 3568L, 68L);
            // The inline default (3916, 84) equals en-GB.
            ResourceItem[] items = new ResourceItem[]{arAe, arEg, arSa, de, enGb, esMx, es, fr, id, it, ja, ko, pt, th, vi, zhTw, zh, new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/values/strings.commonMain.cvr", 3916L, 84L)};
            return new StringResource("string:specimen_observation_objective_magnification", "specimen_observation_objective_magnification", SetsKt.setOf(items));
         }
         // Builds ai_new_chat, whose entries lie near the start of each file (offsets 344 to 608).
         case 7: {
            Set set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ar"), new RegionQualifier("AE")});
            // All three Arabic items are (552, 51).
            ResourceItem arAe = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ar-rAE/string.commonMain.cvr", 552L, 51L);
            set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ar"), new RegionQualifier("EG")});
            ResourceItem arEg = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ar-rEG/string.commonMain.cvr", 552L, 51L);
            set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ar"), new RegionQualifier("SA")});
            ResourceItem arSa = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ar-rSA/strings.commonMain.cvr", 552L, 51L);
            set = SetsKt.setOf(new LanguageQualifier("de"));
            ResourceItem de = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-de/string.commonMain.cvr", 392L, 39L);
            set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("en"), new RegionQualifier("GB")});
            ResourceItem enGb = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-en-rGB/strings.commonMain.cvr", 400L, 43L);
            set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("es"), new RegionQualifier("MX")});
            ResourceItem esMx = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-es-rMX/strings.commonMain.cvr", 380L, 47L);
            set = SetsKt.setOf(new LanguageQualifier("es"));
            ResourceItem es = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-es/strings.commonMain.cvr", 376L, 47L);
            set = SetsKt.setOf(new LanguageQualifier("fr"));
            ResourceItem fr = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-fr/strings.commonMain.cvr", 432L, 47L);
            set = SetsKt.setOf(new LanguageQualifier("id"));
            ResourceItem id = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-id/strings.commonMain.cvr", 388L, 39L);
            set = SetsKt.setOf(new LanguageQualifier("it"));
            ResourceItem it = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-it/string.commonMain.cvr", 400L, 47L);
            set = SetsKt.setOf(new LanguageQualifier("ja"));
            ResourceItem ja = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ja/strings.commonMain.cvr", 464L, 47L);
            set = SetsKt.setOf(new LanguageQualifier("ko"));
            ResourceItem ko = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ko/strings.commonMain.cvr", 420L, 43L);
            set = SetsKt.setOf(new LanguageQualifier("pt"));
            ResourceItem pt = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-pt/strings.commonMain.cvr", 376L, 39L);
            set = SetsKt.setOf(new LanguageQualifier("th"));
            ResourceItem th = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-th/strings.commonMain.cvr", 608L, 67L);
            set = SetsKt.setOf(new LanguageQualifier("vi"));
            ResourceItem vi = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-vi/strings.commonMain.cvr", 464L, 55L);
            set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
            // zh-TW is 31 bytes and zh 35, the shortest entries here; Thai is 67 at 608.
            ResourceItem zhTw = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-zh-rTW/strings.commonMain.cvr", 372L, 31L);
            set = SetsKt.setOf(new LanguageQualifier("zh"));
            ResourceItem zh = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-zh/strings.commonMain.cvr", 344L, 35L);
            // The inline default (400, 43) equals en-GB.
            ResourceItem[] items = new ResourceItem[]{arAe, arEg, arSa, de, enGb, esMx, es, fr, id, it, ja, ko, pt, th, vi, zhTw, zh, new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/values/strings.commonMain.cvr", 400L, 43L)};
            return new StringResource("string:ai_new_chat", "ai_new_chat", SetsKt.setOf(items));
         }
         // Builds specimen_selection. Unlike cases 0 to 7, it names the default item before
         // building the array; the result is the same eighteen-item set.
         case 8: {
            Set set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ar"), new RegionQualifier("AE")});
            // ar-AE at 5193 begins after the magnification ar-AE range of case 6 ends (5112 + 80 =
            // 5192).
            ResourceItem arAe = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ar-rAE/string.commonMain.cvr", 5193L, 62L);
            set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ar"), new RegionQualifier("EG")});
            ResourceItem arEg = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ar-rEG/string.commonMain.cvr", 5273L, 62L);
            set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ar"), new RegionQualifier("SA")});
            ResourceItem arSa = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ar-rSA/strings.commonMain.cvr", 5265L, 62L);
            set = SetsKt.setOf(new LanguageQualifier("de"));
            ResourceItem de = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-de/string.commonMain.cvr", 4273L, 46L);
            set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("en"), new RegionQualifier("GB")});
            ResourceItem enGb = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-en-rGB/strings.commonMain.cvr", 4001L, 50L);
            set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("es"), new RegionQualifier("MX")});
            ResourceItem esMx = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-es-rMX/strings.commonMain.cvr", 4257L, 58L);
            set = SetsKt.setOf(new LanguageQualifier("es"));
            ResourceItem es = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-es/strings.commonMain.cvr", 4309L, 58L);
            set = SetsKt.setOf(new LanguageQualifier("fr"));
            ResourceItem fr = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-fr/strings.commonMain.cvr", 4517L, 58L);
            set = SetsKt.setOf(new LanguageQualifier("id"));
            ResourceItem id = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-id/strings.commonMain.cvr", 4173L, 50L);
            set = SetsKt.setOf(new LanguageQualifier("it"));
            ResourceItem it = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-it/string.commonMain.cvr", 4309L, 58L);
            set = SetsKt.setOf(new LanguageQualifier("ja"));
            ResourceItem ja = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ja/strings.commonMain.cvr", 4745L, 42L);
            set = SetsKt.setOf(new LanguageQualifier("ko"));
            ResourceItem ko = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-ko/strings.commonMain.cvr", 4489L, 46L);
            set = SetsKt.setOf(new LanguageQualifier("pt"));
            ResourceItem pt = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-pt/strings.commonMain.cvr", 4313L, 58L);
            set = SetsKt.setOf(new LanguageQualifier("th"));
            // Thai is 90 bytes at 7233.
            ResourceItem th = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-th/strings.commonMain.cvr", 7233L, 90L);
            set = SetsKt.setOf(new LanguageQualifier("vi"));
            ResourceItem vi = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-vi/strings.commonMain.cvr", 4817L, 58L);
            set = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
            ResourceItem zhTw = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-zh-rTW/strings.commonMain.cvr", 3757L, 42L);
            set = SetsKt.setOf(new LanguageQualifier("zh"));
            ResourceItem zh = new ResourceItem(set, "composeResources/cytelor.composeapp.generated.resources/values-zh/strings.commonMain.cvr", 3637L, 42L);
            // The default (4001, 50) equals en-GB.
            ResourceItem fallback = new ResourceItem(SetsKt.emptySet(), "composeResources/cytelor.composeapp.generated.resources/values/strings.commonMain.cvr", 4001L, 50L);
            ResourceItem[] items = new ResourceItem[]{arAe, arEg, arSa, de, enGb, esMx, es, fr, id, it, ja, ko, pt, th, vi, zhTw, zh, fallback};
            return new StringResource("string:specimen_selection", "specimen_selection", SetsKt.setOf(items));
         }
         // Selectors 9 to 25 call the private builders. The mapping does not follow declaration
         // order (for example 10 goes to appUpdateImmediatelyText and 21 to appUpdateLoading), so
         // changing a case number changes which resource that selector returns.
         case 9:
            return stageCoordinates();
         case 10:
            return appUpdateImmediatelyText();
         case 11:
            return stageForwardAndBackward();
         case 12:
            return stageMovesLeftAndRight();
         case 13:
            return thinking();
         case 14:
            return toastAfterWatchingVideoToContinueOperation();
         case 15:
            return toastCopySuccess();
         case 16:
            return unlockDesc();
         case 17:
            return userEnumLanguageName();
         case 18:
            return userEnumSwitchLanguage();
         case 19:
            return alreadyLatestVersion();
         case 20:
            return userName();
         case 21:
            return appUpdateLoading();
         case 22:
            return analyzing();
         case 23:
            return answerGoSeeMicroscope();
         case 24:
            return appUpdateLoadingFail();
         case 25:
            return appUpdateNoText();
         // Selectors 26 to 28 go to the Koin helpers; all three throw IllegalStateException if
         // Koin is not started.
         case 26:
            return this.provideKoinScope();
         case 27:
            return this.provideRootScope();
         case 28:
            return this.provideKoinApplication();
         // Any selector outside 0 to 28 lands here and repeats the root-scope lookup inline, with
         // the same result and the same exception as selector 27.
         default: {
            org.koin.core.KoinApplication koinApp = org.koin.core.context.GlobalContext.INSTANCE.getKoinApplicationOrNull();
            // Checks for null rather than relying on a helper, so the not-started case still ends
            // in IllegalStateException rather than a NullPointerException.
            if (koinApp != null) {
               return koinApp.getKoin().getScopeRegistry().getRootScope();
            } else {
               throw new IllegalStateException("KoinApplication has not been started");
            }
         }
      }
   }
}
