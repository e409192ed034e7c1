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
                new CoreHandler(),     // businesslib + host: launch flow
                new ServicesHandler(), // forced logout: session restore
                new DeviceHandler(),   // device SDK: start report, reports
                new LoginHandler(),    // login: phone + SMS, guest, email
                new PdAccountHandler(), // pad account service: pad login
                new LearningPlanHandler(), // learning plan: levels, plan times, read plan
                new QuizHandler(), // quiz, games, 500 words
                new LibraryHandler(), // library: extension centre, library screens
                new PhonicsHandler(), // library: phonics, printable worksheets
                new WorksRankHandler(), // library: reading works, scores and ranks
                new UnityHandler(), // Unity: OSS endpoint, STS credentials and the storage
                new UserCenterHandler(), // user centre: profile, memberships, gift cards, feedback, deletion
                new WidgetsHandler(), // widgets: check-in, words and book widgets
                new PaymentHandler(), // store and payment: products, orders, addresses
                new FmHandler(), // FM listening and the cinema
                new FlashcardHandler(), // vocabulary, flashcards and QR scan
                new HomeHandler(), // home and daily: coin bill and ranking
                new HomeTasksHandler(), // home's panels: tasks, check-in activity, coupon, VIP reminder, Unity config
                new StudyFlowHandler(), // study flow lessons: next lesson, stages, results
                new AiTutorHandler() // AI tutor: tasks, counts and the tutor's WebSocket
        );
    }

    public static void registerAll(Router router, DataStore data) {
        for (ModuleHandler m : all()) {
            m.register(router, data);
        }
    }
}
