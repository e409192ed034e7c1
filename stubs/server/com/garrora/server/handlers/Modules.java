package com.garrora.server.handlers;

import com.garrora.server.DataStore;
import com.garrora.server.ModuleHandler;
import com.garrora.server.Router;

import java.util.List;

/**
 * The one place where module handlers are registered. A part adds its handler file beside
 * CoreHandler and one line to this list; nothing else needs to change.
 */
public final class Modules {

    private Modules() {
    }

    static List<ModuleHandler> all() {
        return List.of(
                new CoreHandler(),     // businesslib + host: launch flow (J1, J2)
                new ServicesHandler(), // forced logout: session restore (J5)
                new DeviceHandler(),   // device SDK: start report, reports (J52)
                new LoginHandler(),    // login: phone + SMS, guest, email (J3, J4)
                new PdAccountHandler(), // pad account service: pad login (J2, J3)
                new LearningPlanHandler(), // learning plan: levels, plan times, read plan (J8)
                new QuizHandler(), // quiz, games, 500 words (J19, J20, J33)
                new LibraryHandler(), // library part 1: extension centre (J26), library screens
                new LibraryPart2Handler(), // library part 2: phonics (J23), printable worksheets (J24)
                new WorksRankHandler(), // library part 2: reading works, scores and ranks (J17)
                new UnityHandler(), // Unity: OSS endpoint, STS credentials and the storage (J54)
                new UserCenterHandler(), // user centre: profile, memberships, gift cards, feedback, deletion (J40 to J47)
                new WidgetsHandler(), // widgets: check-in, words and book widgets (J49)
                new PaymentHandler(), // store and payment: products, orders, addresses (J36-J38)
                new FmHandler(), // FM listening and the cinema (J27, J28)
                new FlashcardHandler(), // vocabulary, flashcards and QR scan (J30, J31, J32, J35)
                new HomeHandler(), // home and daily: coin bill and ranking (J12)
                new HomeTasksHandler(), // home's panels: tasks, check-in activity, coupon, VIP reminder, Unity config (J7, J53)
                new StudyFlowHandler(), // study flow lessons: next lesson, stages, results (J13)
                new AiTutorHandler() // AI tutor: tasks, counts and the tutor's WebSocket (J34)
        );
    }

    public static void registerAll(Router router, DataStore data) {
        for (ModuleHandler m : all()) {
            m.register(router, data);
        }
    }
}
