package app.resource;

import cytelor.composeapp.generated.resources.Res;
import cytelor.composeapp.generated.resources.ResKt;

import kotlin.Lazy;

import kotlin.LazyKt;

import org.jetbrains.compose.resources.DrawableResource;

public abstract class IconCatalog {

    public static final DrawableResource getIcBack() {
        return (DrawableResource) icBack.getValue();
    }

    public static final DrawableResource getBgProject() {
        return (DrawableResource) bgProject.getValue();
    }

    public static final DrawableResource getIcEnter() {
        return (DrawableResource) icEnter.getValue();
    }

    public static final Lazy icBack = LazyKt.lazy(new DrawableFactory(0));

    public static final Lazy icBgGobal = LazyKt.lazy(new DrawableFactory(2));
    public static final Lazy icBgSpecimenSelector = LazyKt.lazy(new DrawableFactory(3));
    public static final Lazy icBtHomeDecorationOne = LazyKt.lazy(new DrawableFactory(4));
    public static final Lazy icBtHomeDecorationTwo = LazyKt.lazy(new DrawableFactory(5));
    public static final Lazy icBtKnowledgeSquareSelected = LazyKt.lazy(new DrawableFactory(6));
    public static final Lazy icBtKnowledgeSquareUnselected = LazyKt.lazy(new DrawableFactory(7));
    public static final Lazy icBtMineSelected = LazyKt.lazy(new DrawableFactory(8));
    public static final Lazy icBtMineUnselected = LazyKt.lazy(new DrawableFactory(9));
    public static final Lazy chatLockMask = LazyKt.lazy(new DrawableFactory(10));
    public static final Lazy icBtSend = LazyKt.lazy(new DrawableFactory(11));
    public static final Lazy icCloseSpecimenSelector = LazyKt.lazy(new DrawableFactory(12));
    public static final Lazy bgCircleHomeUnselected = LazyKt.lazy(new DrawableFactory(13));
    public static final Lazy providedDrawable0 = LazyKt.lazy(new ResourceEntryProvider(0));

    public static final Lazy icDrawerEmpty = LazyKt.lazy(new DrawableFactory(15));
    public static final Lazy icEnter = LazyKt.lazy(new DrawableFactory(16));

    public static final Lazy icGoSeeMicroscope = LazyKt.lazy(new DrawableFactory(17));

    public static final Lazy providedDrawable1 = LazyKt.lazy(new ResourceEntryProvider(1));

    public static final Lazy icKnowledgeSquare = LazyKt.lazy(new DrawableFactory(19));
    public static final Lazy icKnowledgeSquareEnter = LazyKt.lazy(new DrawableFactory(20));
    public static final Lazy chatSend = LazyKt.lazy(new DrawableFactory(21));

    public static final Lazy icNewChat = LazyKt.lazy(new DrawableFactory(23));
    public static final Lazy icNewConversation = LazyKt.lazy(new DrawableFactory(24));
    public static final Lazy icNoneSpecimen = LazyKt.lazy(new DrawableFactory(26));
    public static final Lazy icNovelRecommend = LazyKt.lazy(new DrawableFactory(27));
    public static final Lazy icObjective = LazyKt.lazy(new DrawableFactory(28));
    public static final Lazy providedDrawable2 = LazyKt.lazy(new ResourceEntryProvider(2));
    public static final Lazy providedDrawable3 = LazyKt.lazy(new ResourceEntryProvider(3));
    public static final Lazy providedDrawable4 = LazyKt.lazy(new ResourceEntryProvider(4));
    public static final Lazy icObjectiveSelect = LazyKt.lazy(new DrawableFactory(29));
    public static final Lazy icPlaceholderMicroscope = LazyKt.lazy(new PlaceholderFactory(0));
    public static final Lazy icPlaceholderObservationSpecimen = LazyKt.lazy(new PlaceholderFactory(1));
    public static final Lazy icPurpleCopy = LazyKt.lazy(new PlaceholderFactory(3));
    public static final Lazy icPurpleReask = LazyKt.lazy(new PlaceholderFactory(4));
    public static final Lazy icQuestion = LazyKt.lazy(new PlaceholderFactory(5));

    public static final Lazy icSecurity = LazyKt.lazy(new PlaceholderFactory(11));
    public static final Lazy icSlideMenu = LazyKt.lazy(new PlaceholderFactory(12));
    public static final Lazy ic100xBottomIndicatorText = LazyKt.lazy(new PlaceholderFactory(13));
    public static final Lazy icSliderThumb = LazyKt.lazy(new PlaceholderFactory(14));
    public static final Lazy icSliderTrackActive = LazyKt.lazy(new PlaceholderFactory(15));
    public static final Lazy icSliderTrackInactive = LazyKt.lazy(new PlaceholderFactory(16));
    public static final Lazy icSparkleRecommend = LazyKt.lazy(new PlaceholderFactory(17));

    public static final Lazy icSplashLogo = LazyKt.lazy(new PlaceholderFactory(21));

    public static final Lazy iconCopy = LazyKt.lazy(new PlaceholderFactory(22));
    public static final Lazy iconModify = LazyKt.lazy(new PlaceholderFactory(23));

    public static final Lazy ic10xBottomIndicatorText = LazyKt.lazy(new PlaceholderFactory(24));

    public static final Lazy bgCircleSpecimenUnselected = LazyKt.lazy(new DrawableFactory(25));
    public static final Lazy bgCircleHomeSelected = LazyKt.lazy(new DrawableFactory(1));
    public static final Lazy bgProject = LazyKt.lazy(new PlaceholderFactory(7));
    public static final Lazy bgSpecimenSelectorPreviousPage = LazyKt.lazy(new PlaceholderFactory(29));
    public static final Lazy bgSpecimenSelectorNextPage = LazyKt.lazy(new PlaceholderFactory(28));
    public static final Lazy bgProjectEn = LazyKt.lazy(new PlaceholderFactory(19));
    public static final Lazy bgProjectZh = LazyKt.lazy(new PlaceholderFactory(27));
    public static final Lazy fallbackDrawable = LazyKt.lazy(() -> ResKt.getBg_circle_add(Res.drawable.INSTANCE));

    // Resources that are created lazily but not kept in a field
    static {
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
