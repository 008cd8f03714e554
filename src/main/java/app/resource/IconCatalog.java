/*
 * Holds the app's drawable resources as static Kotlin Lazy fields, each built on first access by
 * DrawableFactory, PlaceholderFactory or ResourceEntryProvider according to a numeric id. Only
 * three resources have static getters, which call getValue and cast the result to
 * DrawableResource. The Lazy objects are created during class initialization, but no
 * DrawableResource exists until getValue is called on one. fallbackDrawable takes its value from
 * the generated Res accessors instead of an id.
 */
package app.resource;

import cytelor.composeapp.generated.resources.Res;
import cytelor.composeapp.generated.resources.ResKt;

import kotlin.Lazy;

import kotlin.LazyKt;

import org.jetbrains.compose.resources.DrawableResource;

/**
 * Abstract with no instance members; everything is reached statically.
 */
public abstract class IconCatalog {

    /**
     * getValue runs DrawableFactory id 0 once on the first call and returns the same instance
     * afterwards.
     */
    public static final DrawableResource getIcBack() {
        return (DrawableResource) icBack.getValue();
    }

    /**
     * Reads bgProject, built by PlaceholderFactory id 7 rather than DrawableFactory; bgProjectEn
     * and bgProjectZh have no getter.
     */
    public static final DrawableResource getBgProject() {
        return (DrawableResource) bgProject.getValue();
    }

    public static final DrawableResource getIcEnter() {
        return (DrawableResource) icEnter.getValue();
    }

    /**
     * Field initializers and the static block run in textual order during class initialization,
     * creating the Lazy wrappers without calling any factory.
     */
    public static final Lazy<DrawableResource> icBack = LazyKt.lazy(new DrawableFactory(0));

    /**
     * Ids are not in field order: DrawableFactory ids 1 and 25 are declared further down, and 14,
     * 18 and 22 appear only in the static block.
     */
    public static final Lazy<DrawableResource> icBgGobal = LazyKt.lazy(new DrawableFactory(2));
    public static final Lazy<DrawableResource> icBgSpecimenSelector = LazyKt.lazy(new DrawableFactory(3));
    public static final Lazy<DrawableResource> icBtHomeDecorationOne = LazyKt.lazy(new DrawableFactory(4));
    public static final Lazy<DrawableResource> icBtHomeDecorationTwo = LazyKt.lazy(new DrawableFactory(5));
    public static final Lazy<DrawableResource> icBtKnowledgeSquareSelected = LazyKt.lazy(new DrawableFactory(6));
    public static final Lazy<DrawableResource> icBtKnowledgeSquareUnselected = LazyKt.lazy(new DrawableFactory(7));
    public static final Lazy<DrawableResource> icBtMineSelected = LazyKt.lazy(new DrawableFactory(8));
    public static final Lazy<DrawableResource> icBtMineUnselected = LazyKt.lazy(new DrawableFactory(9));
    public static final Lazy<DrawableResource> chatLockMask = LazyKt.lazy(new DrawableFactory(10));
    public static final Lazy<DrawableResource> icBtSend = LazyKt.lazy(new DrawableFactory(11));
    public static final Lazy<DrawableResource> icCloseSpecimenSelector = LazyKt.lazy(new DrawableFactory(12));
    public static final Lazy<DrawableResource> bgCircleHomeUnselected = LazyKt.lazy(new DrawableFactory(13));
    /**
     * ResourceEntryProvider has its own id range, 0 to 4 across the providedDrawable fields,
     * separate from the DrawableFactory and PlaceholderFactory ids.
     */
    public static final Lazy<DrawableResource> providedDrawable0 = LazyKt.lazy(new ResourceEntryProvider(0));

    public static final Lazy<DrawableResource> icDrawerEmpty = LazyKt.lazy(new DrawableFactory(15));
    public static final Lazy<DrawableResource> icEnter = LazyKt.lazy(new DrawableFactory(16));

    public static final Lazy<DrawableResource> icGoSeeMicroscope = LazyKt.lazy(new DrawableFactory(17));

    public static final Lazy<DrawableResource> providedDrawable1 = LazyKt.lazy(new ResourceEntryProvider(1));

    public static final Lazy<DrawableResource> icKnowledgeSquare = LazyKt.lazy(new DrawableFactory(19));
    public static final Lazy<DrawableResource> icKnowledgeSquareEnter = LazyKt.lazy(new DrawableFactory(20));
    public static final Lazy<DrawableResource> chatSend = LazyKt.lazy(new DrawableFactory(21));

    public static final Lazy<DrawableResource> icNewChat = LazyKt.lazy(new DrawableFactory(23));
    public static final Lazy<DrawableResource> icNewConversation = LazyKt.lazy(new DrawableFactory(24));
    public static final Lazy<DrawableResource> icNoneSpecimen = LazyKt.lazy(new DrawableFactory(26));
    public static final Lazy<DrawableResource> icNovelRecommend = LazyKt.lazy(new DrawableFactory(27));
    public static final Lazy<DrawableResource> icObjective = LazyKt.lazy(new DrawableFactory(28));
    public static final Lazy<DrawableResource> providedDrawable2 = LazyKt.lazy(new ResourceEntryProvider(2));
    public static final Lazy<DrawableResource> providedDrawable3 = LazyKt.lazy(new ResourceEntryProvider(3));
    public static final Lazy<DrawableResource> providedDrawable4 = LazyKt.lazy(new ResourceEntryProvider(4));
    /**
     * DrawableFactory has no case for 29, so this Lazy resolves through its default branch to
     * ic_objective_select.
     */
    public static final Lazy<DrawableResource> icObjectiveSelect = LazyKt.lazy(new DrawableFactory(29));
    /**
     * PlaceholderFactory ids are a separate space from DrawableFactory ids: id 0 here is
     * ic_placeholder_microscope, not ic_back.
     */
    public static final Lazy<DrawableResource> icPlaceholderMicroscope = LazyKt.lazy(new PlaceholderFactory(0));
    public static final Lazy<DrawableResource> icPlaceholderObservationSpecimen = LazyKt.lazy(new PlaceholderFactory(1));
    public static final Lazy<DrawableResource> icPurpleCopy = LazyKt.lazy(new PlaceholderFactory(3));
    public static final Lazy<DrawableResource> icPurpleReask = LazyKt.lazy(new PlaceholderFactory(4));
    public static final Lazy<DrawableResource> icQuestion = LazyKt.lazy(new PlaceholderFactory(5));

    public static final Lazy<DrawableResource> icSecurity = LazyKt.lazy(new PlaceholderFactory(11));
    public static final Lazy<DrawableResource> icSlideMenu = LazyKt.lazy(new PlaceholderFactory(12));
    public static final Lazy<DrawableResource> ic100xBottomIndicatorText = LazyKt.lazy(new PlaceholderFactory(13));
    public static final Lazy<DrawableResource> icSliderThumb = LazyKt.lazy(new PlaceholderFactory(14));
    public static final Lazy<DrawableResource> icSliderTrackActive = LazyKt.lazy(new PlaceholderFactory(15));
    public static final Lazy<DrawableResource> icSliderTrackInactive = LazyKt.lazy(new PlaceholderFactory(16));
    public static final Lazy<DrawableResource> icSparkleRecommend = LazyKt.lazy(new PlaceholderFactory(17));

    public static final Lazy<DrawableResource> icSplashLogo = LazyKt.lazy(new PlaceholderFactory(21));

    public static final Lazy<DrawableResource> iconCopy = LazyKt.lazy(new PlaceholderFactory(22));
    public static final Lazy<DrawableResource> iconModify = LazyKt.lazy(new PlaceholderFactory(23));

    public static final Lazy<DrawableResource> ic10xBottomIndicatorText = LazyKt.lazy(new PlaceholderFactory(24));

    /**
     * Declared after the others but created in the same initialization pass, so their position has
     * no effect on when they resolve.
     */
    public static final Lazy<DrawableResource> bgCircleSpecimenUnselected = LazyKt.lazy(new DrawableFactory(25));
    public static final Lazy<DrawableResource> bgCircleHomeSelected = LazyKt.lazy(new DrawableFactory(1));
    public static final Lazy<DrawableResource> bgProject = LazyKt.lazy(new PlaceholderFactory(7));
    /**
     * Uses 29, which PlaceholderFactory handles in its default branch, while the next-page field
     * below uses 28.
     */
    public static final Lazy<DrawableResource> bgSpecimenSelectorPreviousPage = LazyKt.lazy(new PlaceholderFactory(29));
    public static final Lazy<DrawableResource> bgSpecimenSelectorNextPage = LazyKt.lazy(new PlaceholderFactory(28));
    /**
     * The locale variants are plain separate fields; nothing here chooses between bgProject,
     * bgProjectEn and bgProjectZh.
     */
    public static final Lazy<DrawableResource> bgProjectEn = LazyKt.lazy(new PlaceholderFactory(19));
    public static final Lazy<DrawableResource> bgProjectZh = LazyKt.lazy(new PlaceholderFactory(27));
    /**
     * A lambda that delegates to the generated ResKt accessor for bg_circle_add instead of one of
     * the id-based factories.
     */
    public static final Lazy<DrawableResource> fallbackDrawable = LazyKt.lazy(() -> ResKt.getBg_circle_add(Res.drawable.INSTANCE));

    // Resources that are created lazily but not kept in a field
    static {
        // Each call builds a Lazy and discards it, so none of these factories is invoked from
        // here; DrawableFactory ids 14, 18, 22 and PlaceholderFactory ids 2, 6, 8, 9, 10, 18, 20,
        // 25, 26 appear only in these calls.
        LazyKt.lazy(new PlaceholderFactory(2));
        LazyKt.lazy(new DrawableFactory(14));
        LazyKt.lazy(new DrawableFactory(18));
        LazyKt.lazy(new DrawableFactory(22));
        LazyKt.lazy(new PlaceholderFactory(6));
        LazyKt.lazy(new PlaceholderFactory(8));
        LazyKt.lazy(new PlaceholderFactory(9));
        LazyKt.lazy(new PlaceholderFactory(10));
        LazyKt.lazy(new PlaceholderFactory(18));
        LazyKt.lazy(new PlaceholderFactory(20));
        LazyKt.lazy(new PlaceholderFactory(25));
        LazyKt.lazy(new PlaceholderFactory(26));
    }

}
