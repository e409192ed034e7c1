package com.garrora.server.handlers;

import com.garrora.server.ApiRequest;
import com.garrora.server.DataStore;
import com.garrora.server.Envelope;
import com.garrora.server.ModuleHandler;
import com.garrora.server.Router;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Phonics, printable worksheets.
 * <ul>
 * <li>GET /v2/book/book/phonics-module — PhonicsService.getPhonicsCats (NewPhonicsHomeActivity): the modules.</li>
 * <li>GET /v2/book/book/phonics-list (login; type 1 = only the books the user has read) — getPhonicList: the
 *      phonics books with the user's readStatus and unlock (free books, or all for a member with VIP days).</li>
 * <li>POST /v5/book/phonics-list (login; {uid, cats}) — getBookListV5: the same, of the modules in cats.</li>
 * <li>POST /v6/book/detail (login; {book_id}) — PhonicsService.fetchBookDetails (PhonicsDetailsActivity), answered by
 *      LibraryHandler, which hands a phonics book to {@link #phonicsDetail}: its details with its words (wordsList)
 *      and hasWords, hasRepeat and HasQuiz as the book has them.</li>
 * <li>GET /v2/book/book/phonics-print-list (login; member_id, use_module) — PrintService.getPhonicsPrintList
 *      (PrintHomeActivity, PrintPhonicsListActivity): the worksheets by module (module_59 ...), each unlocked when it
 *      is free or the member has VIP days; vipType 1 for such a member; the alphabet copying sheet. Each sheet's
 *      picture (printPic) is served below.</li>
 * <li>GET /library/print/{file} — a worksheet's picture, or the alphabet copying sheet as a one-page PDF
 *      (PrintPreviewActivity): a plain page.</li>
 * </ul>
 * Sections used in the data file (data/phonics.json): phonics_modules, phonics_books, phonics_read_by_member,
 * print_items, print (alphabet_copying); read: book_reports (QuizHandler's).
 */
public final class PhonicsHandler implements ModuleHandler {

    private DataStore data;

    @Override
    public void register(Router r, DataStore data) {
        this.data = data;
        r.get("/v2/book/book/phonics-module", this::modules);
        r.get("/v2/book/book/phonics-list", this::phonicsList);
        r.post("/v5/book/phonics-list", this::phonicsListOfModules);
        r.get("/v2/book/book/phonics-print-list", this::printList);
        for (JsonElement e : data.array("print_items")) {
            for (JsonElement pic : e.getAsJsonObject().getAsJsonArray("printPic")) {
                String file = sheetFile(pic.getAsString());
                r.get("/library/print/" + file, req -> Envelope.file(sheet(file), "image/png"));
            }
        }
        String copying = sheetFile(data.object("print").get("alphabet_copying").getAsString());
        r.get("/library/print/" + copying, req -> Envelope.file(pdf(copying), "application/pdf"));
    }

    /** The alphabet-copying sheet: a one-page PDF, a plain page coloured from its name as the pictures are. */
    private static byte[] pdf(String file) {
        java.awt.Color c = java.awt.Color.getHSBColor((file.hashCode() & 0xff) / 255f, 0.35f, 0.95f);
        String fill = String.format(java.util.Locale.ROOT, "%.2f %.2f %.2f rg 0 0 595 842 re f",
                c.getRed() / 255f, c.getGreen() / 255f, c.getBlue() / 255f);
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R >>",
                "<< /Length " + fill.length() + " >>\nstream\n" + fill + "\nendstream"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 5\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", out.length()));
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = out.length();
        out.append(xref).append("trailer\n<< /Size 5 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return out.toString().getBytes(java.nio.charset.StandardCharsets.US_ASCII);
    }

    private static String sheetFile(String url) {
        return url.substring(url.lastIndexOf('/') + 1);
    }

    /** A worksheet's picture: a plain page, its colour from its name (no art to be had). */
    private static byte[] sheet(String file) throws java.io.IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(210, 297, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(java.awt.Color.getHSBColor((file.hashCode() & 0xff) / 255f, 0.35f, 0.95f));
        g.fillRect(0, 0, 210, 297);
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private Envelope modules(ApiRequest req) {
        return Envelope.ok(data.array("phonics_modules"));
    }

    private static boolean vip(JsonObject user) {
        return user.has("vip_left_days") && user.get("vip_left_days").getAsInt() > 0;
    }

    /**
     * The phonics books the member has read: those of phonics_read_by_member and those the app reported finished
     * (book_reports, POST /v5/study/report_book, kept by QuizHandler: event_id 9 read to the end, 10 a read-along
     * committed).
     */
    private JsonArray readBy(JsonObject user) {
        JsonObject all = data.object("phonics_read_by_member");
        String key = user.get("member_id").getAsString();
        JsonArray read = all != null && all.has(key) ? all.getAsJsonArray(key).deepCopy() : new JsonArray();
        synchronized (data.lock()) {
            for (JsonElement e : data.array("book_reports")) {
                JsonObject r = e.getAsJsonObject();
                if (r.has("uid") && r.get("uid").getAsString().equals(key) && r.has("content_id") && r.has("event_id")
                        && (r.get("event_id").getAsInt() == 9 || r.get("event_id").getAsInt() == 10)
                        && !read.contains(r.get("content_id"))) {
                    read.add(r.get("content_id").getAsInt());
                }
            }
        }
        return read;
    }

    private JsonObject listBean(JsonObject book, JsonObject user) {
        JsonObject b = book.deepCopy();
        boolean read = readBy(user).contains(book.get("id"));
        b.addProperty("readStatus", read ? 1 : 0);
        b.addProperty("unlock", book.get("useType").getAsInt() == 0 || vip(user) ? 1 : 0);
        return b;
    }

    private Envelope list(JsonObject user, java.util.function.Predicate<JsonObject> keep) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.array("phonics_books")) {
            if (keep.test(e.getAsJsonObject())) out.add(listBean(e.getAsJsonObject(), user));
        }
        JsonObject resp = new JsonObject();
        resp.add("list", out);
        return Envelope.ok(resp);
    }

    private Envelope phonicsList(ApiRequest req, JsonObject user) {
        boolean onlyRead = req.intParam("type", 0) == 1;
        JsonArray read = readBy(user);
        return list(user, b -> !onlyRead || read.contains(b.get("id")));
    }

    private Envelope phonicsListOfModules(ApiRequest req, JsonObject user) {
        JsonArray cats = req.json().has("cats") ? req.json().getAsJsonArray("cats") : new JsonArray();
        return list(user, b -> cats.contains(b.get("moduleId")));
    }

    /** The details of phonics book id for the user, or null when id is no phonics book. */
    static JsonObject phonicsDetail(DataStore data, int id, JsonObject user) {
        PhonicsHandler h = new PhonicsHandler();
        h.data = data;
        for (JsonElement e : data.array("phonics_books")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("id").getAsInt() != id) continue;
            JsonObject d = h.listBean(b, user);
            d.addProperty("hasWords", b.get("hasWords").getAsInt());
            d.addProperty("hasRepeat", b.get("hasRepeat").getAsInt());
            d.addProperty("HasQuiz", b.get("hasQuiz").getAsInt());
            return d;
        }
        return null;
    }

    private Envelope printList(ApiRequest req, JsonObject user) {
        JsonObject resp = new JsonObject();
        resp.addProperty("vipType", vip(user) ? 1 : 0);
        resp.addProperty("alphabetCopying", "http://" + req.header("Host") + "/library/print/"
                + sheetFile(data.object("print").get("alphabet_copying").getAsString()));
        for (int module = 59; module <= 63; module++) resp.add("module_" + module, new JsonArray());
        for (JsonElement e : data.array("print_items")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            item.addProperty("unlock", item.get("useType").getAsInt() == 0 || vip(user) ? 1 : 0);
            JsonArray pics = new JsonArray();
            for (JsonElement pic : item.getAsJsonArray("printPic")) {
                pics.add("http://" + req.header("Host") + "/library/print/" + sheetFile(pic.getAsString()));
            }
            item.add("printPic", pics);
            String key = "module_" + item.get("moduleId").getAsInt();
            if (resp.has(key)) resp.getAsJsonArray(key).add(item);
        }
        return Envelope.ok(resp);
    }
}
