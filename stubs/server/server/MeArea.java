/*
 * Part of the stand-in for the app's own server (see ReplacementServer): the signed-in user's
 * profile, babies, health archives, addresses, real-name records, the region tables, the upload
 * token, and the picture upload the app sends through the Qiniu SDK to <server>/qiniu (form upload,
 * and the mkblk/bput/mkfile steps the SDK takes for files over its threshold); an uploaded file is
 * kept in Store.files under its key and served at /pic/<key>.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;

import static server.AccountArea.str;

public class MeArea implements ReplacementServer.Area {

    private static final String[] TAG_GROUPS = {"OperationTag", "FamilyHistoryTag", "DrugAllergyTag", "FoodAllergyTag"};
    private static final String[] DETAILS = {"OperationDetail", "FamilyHistoryDetail", "DrugAllergyDetail", "FoodAllergyDetail"};
    private static final int BLOCK = 4 * 1024 * 1024;
    /** Blocks of resumable uploads under way, by ctx. */
    private static final Map<String, ByteArrayOutputStream> BLOCKS = new ConcurrentHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public void register(ReplacementServer s) {
        // profile
        s.api("POST_USERMESSAGE_LOAD", req -> {
            JsonObject u = req.needUser();
            JsonObject o = Req.ok();
            o.addProperty("PicDomain", req.server.picDomain());
            o.addProperty("HeadPic", str(u, "HeadPic"));
            o.addProperty("Name", str(u, "UserName"));
            o.addProperty("Phone", str(u, "Phone"));
            o.addProperty("IsUpdatePhone", str(u, "Phone").isEmpty());
            o.addProperty("UserDateBirth", longField(u, "UserDateBirth"));
            o.addProperty("UserRole", longField(u, "UserRole"));
            o.addProperty("BadyDateBirth", longField(u, "BadyDateBirth"));
            o.add("RoleList", req.store.list("roles"));
            return o;
        });
        s.api("POST_USERMESSAGE_SUBMIT", req -> {
            JsonObject u = req.needUser();
            JsonObject role = req.store.find("roles", "ID", req.str("UserRole"));
            if (req.str("Name").trim().isEmpty()) {
                throw new Req.Refused(0, "请输入姓名");
            }
            if (role == null) {
                throw new Req.Refused(0, "请选择角色");
            }
            if (str(u, "Phone").isEmpty() && !req.str("Phone").trim().isEmpty()) {
                JsonObject other = req.store.find("users", "Phone", req.str("Phone").trim());
                if (other != null && other != u) {
                    throw new Req.Refused(0, "该手机号已被绑定");
                }
                u.addProperty("Phone", req.str("Phone").trim());
            }
            u.addProperty("UserName", req.str("Name").trim());
            u.addProperty("UserRole", role.get("ID").getAsInt());
            if (role.get("IsExpected").getAsInt() == 1) {
                u.addProperty("BadyDateBirth", longOf(req.str("BadyDateBirth")));
            }
            u.addProperty("UserDateBirth", longOf(req.str("UserDateBirth")));
            u.addProperty("HeadPic", req.str("HeadPic"));
            return Req.result(1, "我的资料修改成功");
        });

        // babies: Typelist 0 (choosing whom a consultation is for) lists the user first, 1 only the babies
        s.api("POST_GETALL_BABY", req -> {
            JsonObject u = req.needUser();
            JsonArray list = new JsonArray();
            if (!"1".equals(req.str("Typelist"))) {
                JsonObject me = new JsonObject();
                me.addProperty("ObjId", str(u, "UserID"));
                me.addProperty("Name", str(u, "UserName"));
                me.addProperty("Age", age(longField(u, "UserDateBirth"), true));
                me.addProperty("IsBaby", 1);
                me.addProperty("Sex", 0);
                me.addProperty("HeadPic", str(u, "HeadPic"));
                me.addProperty("UserRole", longField(u, "UserRole"));
                me.addProperty("IsPerfect", perfect(req, str(u, "UserID"), "1"));
                list.add(me);
            }
            for (JsonElement e : req.store.list("babies")) {
                JsonObject b = e.getAsJsonObject();
                if (str(b, "UserID").equals(str(u, "UserID"))) {
                    JsonObject item = b.deepCopy();
                    item.remove("UserID");
                    item.remove("Birthday");
                    item.addProperty("BadyDateBirth", longField(b, "Birthday"));
                    item.addProperty("Age", age(longField(b, "Birthday"), false));
                    item.addProperty("IsBaby", 2);
                    item.addProperty("IsPerfect", perfect(req, str(b, "ObjId"), "2"));
                    list.add(item);
                }
            }
            JsonObject o = Req.ok();
            o.addProperty("PicDomain", req.server.picDomain());
            o.add("UserDatalist", list);
            return o;
        });
        s.api("POST_ADD_BABY", req -> {
            JsonObject u = req.needUser();
            JsonObject b = new JsonObject();
            b.addProperty("ObjId", req.store.newId());
            b.addProperty("UserID", str(u, "UserID"));
            b.addProperty("HeadPic", "");
            fillBaby(req, b);
            req.store.list("babies").add(b);
            JsonObject o = Req.result(1, "添加宝宝成功");
            o.addProperty("BadyID", str(b, "ObjId"));
            return o;
        });
        s.api("POST_UPDATE_BABY", req -> {
            fillBaby(req, baby(req, req.str("BadyID")));
            return Req.result(1, "修改宝宝资料成功");
        });
        s.api("POST_DELETE_BABY", req -> {
            JsonObject b = baby(req, req.str("BadyID"));
            synchronized (req.store) {
                req.store.list("babies").remove(b);
                JsonObject archive = archive(req, str(b, "ObjId"), "2");
                if (archive != null) {
                    req.store.list("archives").remove(archive);
                }
            }
            return Req.result(1, "删除宝宝成功");
        });

        // health archive of the user (roletype 1) or of one of the user's babies (roletype 2)
        s.api("POST_PICTRUE_TEXTHEALTH_ARCHIVES", req -> {
            String roletype = req.str("roletype");
            String objId = owner(req, req.str("ObjId"), roletype);
            JsonObject archive = archive(req, objId, roletype);
            JsonObject tags = req.store.obj("healthTags");
            JsonObject o = Req.ok();
            for (int g = 0; g < TAG_GROUPS.length; g++) {
                String chosen = "," + (archive == null ? "" : str(archive, TAG_GROUPS[g])) + ",";
                JsonArray group = new JsonArray();
                for (JsonElement e : tags.getAsJsonArray(TAG_GROUPS[g])) {
                    JsonObject tag = e.getAsJsonObject().deepCopy();
                    tag.addProperty("check", chosen.contains("," + str(tag, "Id") + ",") ? 1 : 2);
                    group.add(tag);
                }
                o.add(TAG_GROUPS[g], group);
                o.addProperty(DETAILS[g], archive == null ? "" : str(archive, DETAILS[g]));
            }
            return o;
        });
        // answers in ResultMessage whether the archive is complete (1) or not (2)
        s.api("POST_ADDHEALTHY_ARCHIVES", req -> {
            JsonObject json;
            try {
                json = Store.parse(req.str("json")).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Req.Refused(0, "健康档案格式错误");
            }
            String roletype = str(json, "roletype");
            String objId = owner(req, str(json, "IllnessId"), roletype);
            JsonObject archive;
            synchronized (req.store) {
                archive = archive(req, objId, roletype);
                if (archive == null) {
                    archive = new JsonObject();
                    archive.addProperty("ObjId", objId);
                    archive.addProperty("roletype", roletype);
                    req.store.list("archives").add(archive);
                }
            }
            boolean complete = true;
            for (int g = 0; g < TAG_GROUPS.length; g++) {
                JsonObject group = json.has(TAG_GROUPS[g]) && json.get(TAG_GROUPS[g]).isJsonObject()
                        ? json.getAsJsonObject(TAG_GROUPS[g]) : new JsonObject();
                StringBuilder ids = new StringBuilder();
                boolean answered = false;
                for (String id : str(group, "Id").split(",")) {
                    id = id.trim();
                    answered |= !id.isEmpty();
                    if (!id.isEmpty() && !id.equals("-100")) {
                        ids.append(ids.length() > 0 ? "," : "").append(id);
                    }
                }
                complete &= answered;
                archive.addProperty(TAG_GROUPS[g], ids.toString());
                archive.addProperty(DETAILS[g], str(group, "detail"));
            }
            archive.addProperty("IsPerfect", complete ? 1 : 2);
            return Req.result(1, complete ? "1" : "2");
        });

        // addresses
        s.api("POST_UADDRESS_LIST", req -> addressList(req, req.needUser()));
        s.api("POST_UADD_ADDRESS", req -> {
            JsonObject u = req.needUser();
            JsonObject a = new JsonObject();
            a.addProperty("AddressID", req.store.newId());
            a.addProperty("UserID", str(u, "UserID"));
            a.addProperty("IsReturnAddress", "1".equals(req.str("IsReturnAddress")));
            fillAddress(req, u, a);
            req.store.list("addresses").add(a);
            JsonObject o = Req.result(1, "添加成功");
            o.add("UAddAddress", address(req, a));
            return o;
        });
        s.api("POST_UUPDATE_ADDRESS", req -> {
            JsonObject u = req.needUser();
            fillAddress(req, u, own(req, "addresses", "AddressID", req.str("AddressID"), u, "收货地址不存在"));
            return Req.result(1, "修改成功");
        });
        s.api("POST_UDELETE_ADDRESS", req -> {
            JsonObject u = req.needUser();
            req.store.list("addresses").remove(own(req, "addresses", "AddressID", req.str("AddressID"), u, "收货地址不存在"));
            return Req.result(1, "删除成功");
        });
        s.api("POST_SETUADDRESS", req -> {
            JsonObject u = req.needUser();
            JsonObject a = own(req, "addresses", "AddressID", req.str("AddressID"), u, "收货地址不存在");
            setDefault(req, "addresses", u, a, "IsDefault");
            return addressList(req, u);
        });

        // regions
        s.api("POST_ALL_PROVICES", req -> {
            JsonObject o = Req.ok();
            o.add("AllProviceses", req.store.list("provinces"));
            return o;
        });
        s.api("POST_ALL_CITYS", req -> {
            JsonObject o = Req.ok();
            o.add("Cityses", regions(req, "cities", "PID", req.str("PID"), "CID", "CName", "CID", "CName"));
            return o;
        });
        s.api("POST_ALL_DISTRICTS", req -> {
            JsonObject o = Req.ok();
            o.add("Districtses", regions(req, "districts", "CID", req.str("CID"), "DID", "DName", "DID", "DName"));
            return o;
        });
        s.api("POST_PROVICES", req -> regions(req, "provinces", null, null, "PID", "PName", "ProviceID", "ProviceName"));
        s.api("POST_CITY", req -> regions(req, "cities", "PID", req.str("PID"), "CID", "CName", "CityID", "CityName"));

        // real-name records
        s.api("POST_USERID_CARID_LIST", req -> cardList(req, req.needUser()));
        s.api("POST_ADD_USERID_CARD", req -> {
            JsonObject u = req.needUser();
            JsonObject c = new JsonObject();
            c.addProperty("IDCardID", req.store.newId());
            c.addProperty("UserID", str(u, "UserID"));
            fillCard(req, u, c);
            req.store.list("idCards").add(c);
            JsonObject o = Req.result(1, "添加成功");
            o.addProperty("PicDomain", req.server.picDomain());
            for (Map.Entry<String, JsonElement> e : c.entrySet()) {
                if (!e.getKey().equals("UserID")) {
                    o.add(e.getKey(), e.getValue());
                }
            }
            return o;
        });
        s.api("POST_UPDATA_USERID_CARD", req -> {
            JsonObject u = req.needUser();
            fillCard(req, u, own(req, "idCards", "IDCardID", req.str("IDCardID"), u, "实名信息不存在"));
            return Req.result(1, "修改成功");
        });
        s.api("POST_DELETE_ID_CARD", req -> {
            JsonObject u = req.needUser();
            req.store.list("idCards").remove(own(req, "idCards", "IDCardID", req.str("IDCardID"), u, "实名信息不存在"));
            return Req.result(1, "删除成功");
        });
        s.api("POST_IDCARIDID_DEFAULT", req -> {
            JsonObject u = req.needUser();
            setDefault(req, "idCards", u, own(req, "idCards", "IDCardID", req.str("IDCardID"), u, "实名信息不存在"), "IsDefault");
            return cardList(req, u);
        });

        // upload token for the Qiniu-style upload at /qiniu: "ak:sign:base64(policy)" with scope and deadline
        s.api("SERVER_API_UPPIC_TOKEN", req -> {
            req.needUser();
            JsonObject policy = new JsonObject();
            policy.addProperty("scope", "shopkv");
            policy.addProperty("deadline", Instant.now().getEpochSecond() + 3600);
            // The middle part of the token is random bytes here, unlike Qiniu, whose upload token
            // carries an HMAC-SHA1 of the encoded policy made with the account's secret key.
            // checkToken never verifies a signature. It accepts a token only if it is in the
            // upTokens list and its deadline has not passed.
            byte[] sign = new byte[20];
            RANDOM.nextBytes(sign);
            Base64.Encoder b64 = Base64.getUrlEncoder();
            String token = "shopkv:" + b64.encodeToString(sign) + ":"
                    + b64.encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8));
            req.store.list("upTokens").add(token);
            JsonObject o = Req.ok();
            o.addProperty("uptoken", token);
            return o;
        });
    }

    // ---- the upload at /qiniu ----

    /**
     * The Qiniu upload host: POST /qiniu (multipart: token, optional key, file) and, for large
     * files, POST /qiniu/mkblk/<blockSize>, /qiniu/bput/<ctx>/<offset>, /qiniu/mkfile/<size>[/key/<b64>]...
     * (Authorization "UpToken <token>"). Answers {key, hash} as the SDK reads it; a bad token 401.
     */
    public static void upload(ReplacementServer s, HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/qiniu".length());
        byte[] body = read(ex.getRequestBody());
        JsonObject answer = new JsonObject();
        int status = 200;
        try {
            String[] seg = path.replaceAll("^/+", "").split("/");
            if (!"POST".equals(ex.getRequestMethod())) {
                throw new Req.Refused(405, "only POST");
            }
            if (seg[0].isEmpty()) {
                // Only the token, key and file fields are read here. A crc32 field in the form is
                // not checked, unlike Qiniu, which rejects a form upload whose given crc32 does
                // not match the file.
                Map<String, byte[]> form = multipart(body, ex.getRequestHeaders().getFirst("Content-Type"));
                checkToken(s, form.containsKey("token") ? new String(form.get("token"), StandardCharsets.UTF_8) : "");
                byte[] file = form.get("file");
                if (file == null) {
                    throw new Req.Refused(400, "file is empty");
                }
                String key = form.containsKey("key") ? new String(form.get("key"), StandardCharsets.UTF_8) : null;
                answer = store(s, key, file);
            } else {
                String auth = ex.getRequestHeaders().getFirst("Authorization");
                checkToken(s, auth != null && auth.startsWith("UpToken ") ? auth.substring(8).trim() : "");
                // The block size in the path, seg[1], is ignored here, unlike Qiniu, which takes
                // it as the block's full length. Nothing checks that the later bput calls fill the
                // block to that size.
                if (seg[0].equals("mkblk") && seg.length == 2) {
                    ByteArrayOutputStream block = new ByteArrayOutputStream();
                    block.write(body);
                    String ctx = UUID.randomUUID().toString();
                    BLOCKS.put(ctx, block);
                    answer = chunk(ctx, body, block.size());
                } else if (seg[0].equals("bput") && seg.length == 3) {
                    ByteArrayOutputStream block = BLOCKS.get(seg[1]);
                    if (block == null || block.size() != Long.parseLong(seg[2])) {
                        throw new Req.Refused(701, "block ctx or offset invalid");
                    }
                    block.write(body);
                    answer = chunk(seg[1], body, block.size());
                } else if (seg[0].equals("mkfile") && seg.length >= 2) {
                    ByteArrayOutputStream all = new ByteArrayOutputStream();
                    for (String ctx : new String(body, StandardCharsets.UTF_8).split(",")) {
                        ByteArrayOutputStream block = BLOCKS.get(ctx.trim());
                        if (block == null) {
                            throw new Req.Refused(701, "block ctx invalid");
                        }
                        block.writeTo(all);
                    }
                    if (all.size() != Long.parseLong(seg[1])) {
                        throw new Req.Refused(400, "file size does not match the blocks");
                    }
                    String key = null;
                    // Only a key segment is read from the mkfile path. Qiniu also takes mimeType,
                    // fname and x: variable segments there, and this stub ignores them.
                    for (int i = 2; i + 1 < seg.length; i += 2) {
                        if (seg[i].equals("key")) {
                            key = new String(Base64.getUrlDecoder().decode(seg[i + 1]), StandardCharsets.UTF_8);
                        }
                    }
                    for (String ctx : new String(body, StandardCharsets.UTF_8).split(",")) {
                        BLOCKS.remove(ctx.trim());
                    }
                    answer = store(s, key, all.toByteArray());
                } else {
                    throw new Req.Refused(404, "no such upload step");
                }
            }
        } catch (Req.Refused r) {
            status = r.code;
            answer.addProperty("error", r.getMessage());
        } catch (IllegalArgumentException e) {
            status = 400;
            answer.addProperty("error", "bad request: " + e.getMessage());
        }
        ex.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString().replace("-", ""));
        ReplacementServer.send(ex, status, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void checkToken(ReplacementServer s, String token) {
        boolean issued = false;
        synchronized (s.store) {
            for (JsonElement e : s.store.list("upTokens")) {
                issued |= e.getAsString().equals(token);
            }
        }
        if (!issued) {
            throw new Req.Refused(401, "bad token");
        }
        String[] parts = token.split(":");
        JsonObject policy = Store.parse(new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8)).getAsJsonObject();
        if (policy.get("deadline").getAsLong() < Instant.now().getEpochSecond()) {
            throw new Req.Refused(401, "expired token");
        }
    }

    /** Keeps the file under the key, or under its hash when the upload names no key. */
    private static JsonObject store(ReplacementServer s, String key, byte[] file) {
        String hash = etag(file);
        if (key == null || key.isEmpty()) {
            key = hash;
        }
        synchronized (s.store) {
            s.store.files.put(key, file);
        }
        JsonObject o = new JsonObject();
        o.addProperty("key", key);
        o.addProperty("hash", hash);
        return o;
    }

    private static JsonObject chunk(String ctx, byte[] chunk, int offset) {
        CRC32 crc = new CRC32();
        crc.update(chunk);
        JsonObject o = new JsonObject();
        o.addProperty("ctx", ctx);
        // The checksum is always an empty string here, whereas Qiniu answers mkblk and bput with a
        // checksum of the chunk.
        o.addProperty("checksum", "");
        o.addProperty("crc32", crc.getValue());
        o.addProperty("offset", offset);
        return o;
    }

    /** Qiniu's file hash: 0x16 + SHA-1 for one 4 MB block, else 0x96 + SHA-1 of the blocks' SHA-1s. */
    static String etag(byte[] data) {
        try {
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            byte[] out;
            if (data.length <= BLOCK) {
                out = concat((byte) 0x16, sha1.digest(data));
            } else {
                MessageDigest all = MessageDigest.getInstance("SHA-1");
                for (int off = 0; off < data.length; off += BLOCK) {
                    sha1.update(data, off, Math.min(BLOCK, data.length - off));
                    all.update(sha1.digest());
                }
                out = concat((byte) 0x96, all.digest());
            }
            return Base64.getUrlEncoder().encodeToString(out);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] concat(byte first, byte[] rest) {
        byte[] out = new byte[rest.length + 1];
        out[0] = first;
        System.arraycopy(rest, 0, out, 1, rest.length);
        return out;
    }

    /** The parts of a multipart/form-data body by field name. */
    static Map<String, byte[]> multipart(byte[] body, String contentType) {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) {
            throw new Req.Refused(400, "not a multipart upload");
        }
        String boundary = contentType.substring(b + 9).split(";")[0].trim().replace("\"", "");
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), start);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            int n = headers.indexOf("name=\"");
            if (n >= 0) {
                String name = headers.substring(n + 6, headers.indexOf('"', n + 6));
                byte[] value = new byte[next - headersEnd - 4];
                System.arraycopy(body, headersEnd + 4, value, 0, value.length);
                parts.put(name, value);
            }
            pos = next + 2;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ---- helpers of the calls ----

    private static long longField(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsLong() : -1;
    }

    private static long longOf(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** "2岁3个月", "5个月12天", "20天" for a baby; "30岁" for a grown-up; "" when unknown. */
    static String age(long birthSeconds, boolean grownUp) {
        if (birthSeconds <= 0) {
            return "";
        }
        ZoneId zone = ZoneId.systemDefault();
        LocalDate birth = Instant.ofEpochSecond(birthSeconds).atZone(zone).toLocalDate();
        LocalDate today = LocalDate.now(zone);
        if (birth.isAfter(today)) {
            return "";
        }
        Period p = Period.between(birth, today);
        if (grownUp) {
            return p.getYears() + "岁";
        }
        if (p.getYears() > 0) {
            return p.getYears() + "岁" + (p.getMonths() > 0 ? p.getMonths() + "个月" : "");
        }
        if (p.getMonths() > 0) {
            return p.getMonths() + "个月" + (p.getDays() > 0 ? p.getDays() + "天" : "");
        }
        return p.getDays() + "天";
    }

    /** A stored item of the signed-in user, or the message when there is none. */
    private static JsonObject own(Req req, String list, String idField, String id, JsonObject u, String missing) {
        JsonObject o = req.store.find(list, idField, id);
        if (o == null || !str(o, "UserID").equals(str(u, "UserID"))) {
            throw new Req.Refused(0, missing);
        }
        return o;
    }

    private static JsonObject baby(Req req, String id) {
        return own(req, "babies", "ObjId", id, req.needUser(), "宝宝不存在");
    }

    private static void fillBaby(Req req, JsonObject b) {
        if (req.str("BadyName").trim().isEmpty()) {
            throw new Req.Refused(0, "请输入宝宝姓名");
        }
        if (longOf(req.str("BadyBirthday")) <= 0) {
            throw new Req.Refused(0, "请选择宝宝生日");
        }
        b.addProperty("Name", req.str("BadyName").trim());
        b.addProperty("Sex", "2".equals(req.str("BadySex")) ? 2 : 1);
        b.addProperty("Birthday", longOf(req.str("BadyBirthday")));
        for (String f : new String[]{"BirthWeight", "CurrentWeight", "BirthHeight", "CurrentHeight"}) {
            b.addProperty(f, req.str(f).trim());
        }
    }

    /** The id whose archive a call means: the user's own (roletype 1) or one of the user's babies. */
    private static String owner(Req req, String objId, String roletype) {
        JsonObject u = req.needUser();
        if ("1".equals(roletype)) {
            return str(u, "UserID");
        }
        if (!"2".equals(roletype)) {
            throw new Req.Refused(0, "档案类型错误");
        }
        return str(baby(req, objId), "ObjId");
    }

    private static JsonObject archive(Req req, String objId, String roletype) {
        for (JsonElement e : req.store.list("archives")) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "ObjId").equals(objId) && str(a, "roletype").equals(roletype)) {
                return a;
            }
        }
        return null;
    }

    private static int perfect(Req req, String objId, String roletype) {
        JsonObject a = archive(req, objId, roletype);
        return a != null && a.has("IsPerfect") ? a.get("IsPerfect").getAsInt() : 2;
    }

    /** Makes the item the user's only default (boolean field for addresses, 1/2 for ID cards). */
    private static void setDefault(Req req, String list, JsonObject u, JsonObject chosen, String field) {
        synchronized (req.store) {
            for (JsonElement e : req.store.list(list)) {
                JsonObject o = e.getAsJsonObject();
                if (str(o, "UserID").equals(str(u, "UserID"))) {
                    boolean on = o == chosen;
                    if (list.equals("addresses")) {
                        o.addProperty(field, on);
                    } else {
                        o.addProperty(field, on ? 1 : 2);
                    }
                }
            }
        }
    }

    private static void fillAddress(Req req, JsonObject u, JsonObject a) {
        if (req.str("Name").trim().isEmpty()) {
            throw new Req.Refused(0, "请输入真实姓名");
        }
        if (req.str("Contact").trim().isEmpty()) {
            throw new Req.Refused(0, "请输入手机号码");
        }
        JsonObject city = req.store.find("cities", "CID", req.str("CID"));
        JsonObject district = req.store.find("districts", "DID", req.str("DID"));
        if (req.store.find("provinces", "PID", req.str("PID")) == null || city == null || district == null
                || !str(city, "PID").equals(req.str("PID")) || !str(district, "CID").equals(req.str("CID"))) {
            throw new Req.Refused(0, "请选择省市区域");
        }
        if (req.str("Addr").trim().isEmpty()) {
            throw new Req.Refused(0, "请输入详细地址");
        }
        a.addProperty("Name", req.str("Name").trim());
        a.addProperty("Contact", req.str("Contact").trim());
        a.addProperty("Addr", req.str("Addr").trim());
        a.addProperty("PID", req.str("PID"));
        a.addProperty("CID", req.str("CID"));
        a.addProperty("DID", req.str("DID"));
        if (!a.has("IsDefault")) {
            a.addProperty("IsDefault", false);
        }
        if ("1".equals(req.str("IsDefault"))) {
            setDefault(req, "addresses", u, a, "IsDefault");
            a.addProperty("IsDefault", true);
        } else {
            a.addProperty("IsDefault", false);
        }
    }

    /** An address as the app reads it: regions as objects with their names. */
    private static JsonObject address(Req req, JsonObject a) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"AddressID", "Name", "Contact", "Addr"}) {
            o.addProperty(f, str(a, f));
        }
        o.addProperty("IsDefault", a.get("IsDefault").getAsBoolean());
        // the postage to this address (the mall's rate), shown by checkout when the order isn't post-free
        o.addProperty("Postage", MallArea.dbl(MallArea.rules(req.store), "Postage"));
        o.add("Provinces", region(req.store.find("provinces", "PID", str(a, "PID")), "PID", "PName"));
        o.add("City", region(req.store.find("cities", "CID", str(a, "CID")), "CID", "CName"));
        o.add("Districts", region(req.store.find("districts", "DID", str(a, "DID")), "DID", "DName"));
        return o;
    }

    private static JsonObject region(JsonObject r, String id, String name) {
        JsonObject o = new JsonObject();
        o.add(id, r.get(id));
        o.add(name, r.get(name));
        return o;
    }

    /** The user's addresses, the default first. */
    private static JsonObject addressList(Req req, JsonObject u) {
        JsonArray list = new JsonArray();
        for (boolean defaults : new boolean[]{true, false}) {
            for (JsonElement e : req.store.list("addresses")) {
                JsonObject a = e.getAsJsonObject();
                if (str(a, "UserID").equals(str(u, "UserID")) && a.get("IsDefault").getAsBoolean() == defaults) {
                    list.add(address(req, a));
                }
            }
        }
        JsonObject o = Req.ok();
        o.add("UAddress", list);
        return o;
    }

    /** Regions of a table (those under the parent when one is given), renamed as the call answers them. */
    private static JsonArray regions(Req req, String table, String parentField, String parent,
                                     String id, String name, String asId, String asName) {
        JsonArray out = new JsonArray();
        for (JsonElement e : req.store.list(table)) {
            JsonObject r = e.getAsJsonObject();
            if (parentField == null || str(r, parentField).equals(parent)) {
                JsonObject o = new JsonObject();
                o.add(asId, r.get(id));
                o.add(asName, r.get(name));
                out.add(o);
            }
        }
        return out;
    }

    private static void fillCard(Req req, JsonObject u, JsonObject c) {
        if (req.str("Name").trim().isEmpty()) {
            throw new Req.Refused(0, "请输入真实姓名");
        }
        if (req.str("IDCardNum").trim().isEmpty()) {
            throw new Req.Refused(0, "请输入身份证号码");
        }
        String[] pics = (req.str("IDCardPic") + " ").split(",");
        if (pics.length != 2 || pics[0].trim().isEmpty() != pics[1].trim().isEmpty()) {
            throw new Req.Refused(0, "请上传身份证正反面照片");
        }
        c.addProperty("Name", req.str("Name").trim());
        c.addProperty("IDCardNum", req.str("IDCardNum").trim());
        c.addProperty("IDCardPic", pics[0].trim() + "," + pics[1].trim());
        if (!c.has("IsDefault")) {
            c.addProperty("IsDefault", 2);
        }
        if ("1".equals(req.str("IsDefault"))) {
            setDefault(req, "idCards", u, c, "IsDefault");
            c.addProperty("IsDefault", 1);
        } else {
            c.addProperty("IsDefault", 2);
        }
    }

    /** The user's real-name records, the default first. */
    private static JsonObject cardList(Req req, JsonObject u) {
        JsonArray list = new JsonArray();
        for (int defaults : new int[]{1, 2}) {
            for (JsonElement e : req.store.list("idCards")) {
                JsonObject c = e.getAsJsonObject();
                if (str(c, "UserID").equals(str(u, "UserID")) && (c.get("IsDefault").getAsInt() == 1) == (defaults == 1)) {
                    JsonObject item = c.deepCopy();
                    item.remove("UserID");
                    list.add(item);
                }
            }
        }
        JsonObject o = Req.ok();
        o.addProperty("PicDomain", req.server.picDomain());
        o.add("UserIDCardList", list);
        return o;
    }
}
