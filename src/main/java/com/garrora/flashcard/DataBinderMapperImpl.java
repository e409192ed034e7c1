/*
 * Maps this module's layouts to their generated data-binding classes. A static SparseIntArray
 * translates each R.layout id into a local constant from 1 to 15. getDataBinder switches on that
 * constant, checks the root view's tag string and constructs the matching BindingImpl. getLayoutId
 * maps a tag string back to an R.layout id, and convertBrIdToString maps a property id to its
 * name; both use holder classes whose tables are built on first access. collectDependencies lists
 * the mappers of other modules, and three of them are added only when their class can be loaded by
 * reflection.
 */
package com.garrora.flashcard;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrora.flashcard.databinding.FlashcardActivityAiHomeBindingImpl;
import com.garrora.flashcard.databinding.FlashcardActivityReciteWordsBindingImpl;
import com.garrora.flashcard.databinding.FlashcardActivityReciteWordsMainBindingImpl;
import com.garrora.flashcard.databinding.FlashcardActivityRememberBindingImpl;
import com.garrora.flashcard.databinding.FlashcardActivityWordStudyReportBindingImpl;
import com.garrora.flashcard.databinding.FlashcardAiStoryActivityBindingImpl;
import com.garrora.flashcard.databinding.FlashcardAiStoryFragmentBindingImpl;
import com.garrora.flashcard.databinding.FlashcardAiStoryLoadingFragmentBindingImpl;
import com.garrora.flashcard.databinding.FlashcardFragmentExercise13BindingImpl;
import com.garrora.flashcard.databinding.FlashcardFragmentExercise14BindingImpl;
import com.garrora.flashcard.databinding.FlashcardFragmentExercise15BindingImpl;
import com.garrora.flashcard.databinding.FlashcardFragmentExercise17BindingImpl;
import com.garrora.flashcard.databinding.FlashcardFragmentSetPlanBindingImpl;
import com.garrora.flashcard.databinding.FlashcardFragmentWordMainBindingImpl;
import com.garrora.flashcard.databinding.FlashcardWordsHomeLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
     * in getDataBinder means "not one of this module's layouts".
     */
    private static final int LAYOUT_FLASHCARDACTIVITYAIHOME = 1;

    private static final int LAYOUT_FLASHCARDACTIVITYRECITEWORDS = 2;

    private static final int LAYOUT_FLASHCARDACTIVITYRECITEWORDSMAIN = 3;

    private static final int LAYOUT_FLASHCARDACTIVITYREMEMBER = 4;

    private static final int LAYOUT_FLASHCARDACTIVITYWORDSTUDYREPORT = 5;

    private static final int LAYOUT_FLASHCARDAISTORYACTIVITY = 6;

    private static final int LAYOUT_FLASHCARDAISTORYFRAGMENT = 7;

    private static final int LAYOUT_FLASHCARDAISTORYLOADINGFRAGMENT = 8;

    private static final int LAYOUT_FLASHCARDFRAGMENTEXERCISE13 = 9;

    private static final int LAYOUT_FLASHCARDFRAGMENTEXERCISE14 = 10;

    private static final int LAYOUT_FLASHCARDFRAGMENTEXERCISE15 = 11;

    private static final int LAYOUT_FLASHCARDFRAGMENTEXERCISE17 = 12;

    private static final int LAYOUT_FLASHCARDFRAGMENTSETPLAN = 13;

    private static final int LAYOUT_FLASHCARDFRAGMENTWORDMAIN = 14;

    private static final int LAYOUT_FLASHCARDWORDSHOMELAYOUT = 15;

    /**
     * The initial capacity of 15 equals the number of layouts registered below; each R.layout id
     * is put exactly once.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

    static {
        // Runs during class initialisation, so the table is filled before any getDataBinder call
        // can read it.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flashcard_activity_ai_home, LAYOUT_FLASHCARDACTIVITYAIHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flashcard_activity_recite_words, LAYOUT_FLASHCARDACTIVITYRECITEWORDS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flashcard_activity_recite_words_main, LAYOUT_FLASHCARDACTIVITYRECITEWORDSMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flashcard_activity_remember, LAYOUT_FLASHCARDACTIVITYREMEMBER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flashcard_activity_word_study_report, LAYOUT_FLASHCARDACTIVITYWORDSTUDYREPORT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flashcard_ai_story_activity, LAYOUT_FLASHCARDAISTORYACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flashcard_ai_story_fragment, LAYOUT_FLASHCARDAISTORYFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flashcard_ai_story_loading_fragment, LAYOUT_FLASHCARDAISTORYLOADINGFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flashcard_fragment_exercise13, LAYOUT_FLASHCARDFRAGMENTEXERCISE13);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flashcard_fragment_exercise14, LAYOUT_FLASHCARDFRAGMENTEXERCISE14);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flashcard_fragment_exercise15, LAYOUT_FLASHCARDFRAGMENTEXERCISE15);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flashcard_fragment_exercise17, LAYOUT_FLASHCARDFRAGMENTEXERCISE17);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flashcard_fragment_set_plan, LAYOUT_FLASHCARDFRAGMENTSETPLAN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flashcard_fragment_word_main, LAYOUT_FLASHCARDFRAGMENTWORDMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flashcard_words_home_layout, LAYOUT_FLASHCARDWORDSHOMELAYOUT);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: R.layout.flashcard_fragment_set_plan gives 13 and reaches the SETPLAN case; any
        // id not registered here gives 0, which skips the whole block and returns null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // The layout id alone is not enough: the root view's tag string must also match the
            // layout, otherwise a binding would be built over the wrong view tree.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case  LAYOUT_FLASHCARDACTIVITYAIHOME: {
                    // The tag must equal the layout path plus the "_0" suffix exactly; any other
                    // tag throws IllegalArgumentException naming the layout and the tag received.
                    if ("layout/flashcard_activity_ai_home_0".equals(tag)) {
                        return new FlashcardActivityAiHomeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for flashcard_activity_ai_home is invalid. Received: " + tag);
                }
                case  LAYOUT_FLASHCARDACTIVITYRECITEWORDS: {
                    if ("layout/flashcard_activity_recite_words_0".equals(tag)) {
                        return new FlashcardActivityReciteWordsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for flashcard_activity_recite_words is invalid. Received: " + tag);
                }
                case  LAYOUT_FLASHCARDACTIVITYRECITEWORDSMAIN: {
                    if ("layout/flashcard_activity_recite_words_main_0".equals(tag)) {
                        return new FlashcardActivityReciteWordsMainBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for flashcard_activity_recite_words_main is invalid. Received: " + tag);
                }
                case  LAYOUT_FLASHCARDACTIVITYREMEMBER: {
                    if ("layout/flashcard_activity_remember_0".equals(tag)) {
                        return new FlashcardActivityRememberBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for flashcard_activity_remember is invalid. Received: " + tag);
                }
                case  LAYOUT_FLASHCARDACTIVITYWORDSTUDYREPORT: {
                    if ("layout/flashcard_activity_word_study_report_0".equals(tag)) {
                        return new FlashcardActivityWordStudyReportBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for flashcard_activity_word_study_report is invalid. Received: " + tag);
                }
                // Same pattern as every case: one exact tag string per layout, with a new
                // BindingImpl built on the given component and view.
                case  LAYOUT_FLASHCARDAISTORYACTIVITY: {
                    if ("layout/flashcard_ai_story_activity_0".equals(tag)) {
                        return new FlashcardAiStoryActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for flashcard_ai_story_activity is invalid. Received: " + tag);
                }
                case  LAYOUT_FLASHCARDAISTORYFRAGMENT: {
                    if ("layout/flashcard_ai_story_fragment_0".equals(tag)) {
                        return new FlashcardAiStoryFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for flashcard_ai_story_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_FLASHCARDAISTORYLOADINGFRAGMENT: {
                    if ("layout/flashcard_ai_story_loading_fragment_0".equals(tag)) {
                        return new FlashcardAiStoryLoadingFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for flashcard_ai_story_loading_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_FLASHCARDFRAGMENTEXERCISE13: {
                    if ("layout/flashcard_fragment_exercise13_0".equals(tag)) {
                        return new FlashcardFragmentExercise13BindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for flashcard_fragment_exercise13 is invalid. Received: " + tag);
                }
                case  LAYOUT_FLASHCARDFRAGMENTEXERCISE14: {
                    if ("layout/flashcard_fragment_exercise14_0".equals(tag)) {
                        return new FlashcardFragmentExercise14BindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for flashcard_fragment_exercise14 is invalid. Received: " + tag);
                }
                case  LAYOUT_FLASHCARDFRAGMENTEXERCISE15: {
                    if ("layout/flashcard_fragment_exercise15_0".equals(tag)) {
                        return new FlashcardFragmentExercise15BindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for flashcard_fragment_exercise15 is invalid. Received: " + tag);
                }
                // Numbers 16 and missing siblings aside, only the fifteen registered layouts have
                // cases, and each case either returns a binding or throws.
                case  LAYOUT_FLASHCARDFRAGMENTEXERCISE17: {
                    if ("layout/flashcard_fragment_exercise17_0".equals(tag)) {
                        return new FlashcardFragmentExercise17BindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for flashcard_fragment_exercise17 is invalid. Received: " + tag);
                }
                case  LAYOUT_FLASHCARDFRAGMENTSETPLAN: {
                    if ("layout/flashcard_fragment_set_plan_0".equals(tag)) {
                        return new FlashcardFragmentSetPlanBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for flashcard_fragment_set_plan is invalid. Received: " + tag);
                }
                case  LAYOUT_FLASHCARDFRAGMENTWORDMAIN: {
                    if ("layout/flashcard_fragment_word_main_0".equals(tag)) {
                        return new FlashcardFragmentWordMainBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for flashcard_fragment_word_main is invalid. Received: " + tag);
                }
                case  LAYOUT_FLASHCARDWORDSHOMELAYOUT: {
                    if ("layout/flashcard_words_home_layout_0".equals(tag)) {
                        return new FlashcardWordsHomeLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for flashcard_words_home_layout is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the layout id is not in the lookup: every value the lookup can return
        // (1 to 15) has a case that returns or throws.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array yields null before any lookup.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first view's tag is checked; with a tag present, control falls through, so
            // for any input this method either throws or returns null.
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag maps to 0 without touching the map.
        if (tag == null) {
            return 0;
        }
        // The first call loads InnerLayoutIdLookup and builds its map; an unknown tag gets null
        // here and is returned as 0, e.g. "layout/flashcard_fragment_set_plan_0" gives
        // R.layout.flashcard_fragment_set_plan.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Known ids are 0 ("_all") and 1 ("progress"); any other id gets null from
        // SparseArray.get.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 12 covers nine mappers added directly and three added by reflection;
        // when a reflective class is absent, the list is shorter.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(12);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.sylanix.businesslib.DataBinderMapperImpl());
        result.add(new com.sylanix.component.DataBinderMapperImpl());
        // Inserted at this position only when the class loads, so the list order holds whether or
        // not the module is on the classpath.
        addIfPresent(result, "com.sylanix.lib.imageload.DataBinderMapperImpl");
        result.add(new com.sylanix.lib.uikit.DataBinderMapperImpl());
        result.add(new com.sylanix.lib_common.DataBinderMapperImpl());
        result.add(new com.sylanix.lib_opensource.DataBinderMapperImpl());
        addIfPresent(result, "com.sylanix.library.DataBinderMapperImpl");
        result.add(new com.sylanix.netdiag.DataBinderMapperImpl());
        result.add(new com.sylanix.screenmatch.DataBinderMapperImpl());
        result.add(new com.sylanix.talusercenter.DataBinderMapperImpl());
        addIfPresent(result, "com.example.unity.DataBinderMapperImpl");
        return result;
    }

    /** The image-load and Unity modules have no mapper in this tree, the library's comes with it: added when there. */
    private static void addIfPresent(List<DataBinderMapper> result, String mapperClassName) {
        try {
            // Uses the public no-argument constructor; a missing class, a missing constructor or a
            // failing constructor throws a ReflectiveOperationException, which drops this entry
            // and nothing else.
            result.add((DataBinderMapper) Class.forName(mapperClassName).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException ignored) {
        }
    }

    /**
     * Holder whose table is built on first use; its id to name pairs must stay in step with the
     * constants in BR.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(2);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "progress");
        }
    }

    /**
     * Reverse of the getDataBinder cases: tag string to R.layout id, built when getLayoutId first
     * touches it.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);

        static {
            // Keys must be the same strings that getDataBinder compares tags against, or a tag
            // lookup and the binding lookup would disagree.
            sKeys.put("layout/flashcard_activity_ai_home_0", com.garrora.flashcard.R.layout.flashcard_activity_ai_home);
            sKeys.put("layout/flashcard_activity_recite_words_0", com.garrora.flashcard.R.layout.flashcard_activity_recite_words);
            sKeys.put("layout/flashcard_activity_recite_words_main_0", com.garrora.flashcard.R.layout.flashcard_activity_recite_words_main);
            sKeys.put("layout/flashcard_activity_remember_0", com.garrora.flashcard.R.layout.flashcard_activity_remember);
            sKeys.put("layout/flashcard_activity_word_study_report_0", com.garrora.flashcard.R.layout.flashcard_activity_word_study_report);
            sKeys.put("layout/flashcard_ai_story_activity_0", com.garrora.flashcard.R.layout.flashcard_ai_story_activity);
            sKeys.put("layout/flashcard_ai_story_fragment_0", com.garrora.flashcard.R.layout.flashcard_ai_story_fragment);
            sKeys.put("layout/flashcard_ai_story_loading_fragment_0", com.garrora.flashcard.R.layout.flashcard_ai_story_loading_fragment);
            sKeys.put("layout/flashcard_fragment_exercise13_0", com.garrora.flashcard.R.layout.flashcard_fragment_exercise13);
            sKeys.put("layout/flashcard_fragment_exercise14_0", com.garrora.flashcard.R.layout.flashcard_fragment_exercise14);
            sKeys.put("layout/flashcard_fragment_exercise15_0", com.garrora.flashcard.R.layout.flashcard_fragment_exercise15);
            sKeys.put("layout/flashcard_fragment_exercise17_0", com.garrora.flashcard.R.layout.flashcard_fragment_exercise17);
            sKeys.put("layout/flashcard_fragment_set_plan_0", com.garrora.flashcard.R.layout.flashcard_fragment_set_plan);
            sKeys.put("layout/flashcard_fragment_word_main_0", com.garrora.flashcard.R.layout.flashcard_fragment_word_main);
            sKeys.put("layout/flashcard_words_home_layout_0", com.garrora.flashcard.R.layout.flashcard_words_home_layout);
        }
    }
}
