/*
 * Unlike the real platform service, these POST actions keep no game or social state of their own.
 * Each matching rule edits the canned JSON answer files in DataFolder in place, so later GETs for
 * those paths return the changed data. A path that no rule matches gives null.
 */
package com.valdelor.standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.BooleanNode;
import com.fasterxml.jackson.databind.node.IntNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.node.TextNode;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the server stand-in ({@link StandInServer}). The POST actions whose result a job reads back, as small rules over the data files: each changes the files
 * that the following GETs answer from, and returns the action's {@code Response} (null: no rule for the path).
 */
final class Actions {
    private static final long VAULT_BUCKET = 138197802L;
    private static final int LOCATION_INVENTORY = 1, LOCATION_VAULT = 2;
    private static final int ITEM_IS_EQUIPPED = 1, LOCKED = 1, REWARD_CLAIMED = 4;
    private static final AtomicLong NEXT_ID = new AtomicLong(System.currentTimeMillis() * 1000);

    /** A platform error answer (ErrorCode, ErrorStatus, Message). */
    static final class PlatformError extends RuntimeException {
        final int code;
        final String status;

        PlatformError(int code, String status, String message) {
            super(message);
            this.code = code;
            this.status = status;
        }
    }

    private interface Rule {
        JsonNode apply(DataFolder data, Matcher path, ObjectNode body);
    }

    private static final Map<Pattern, Rule> RULES = new LinkedHashMap<>();

    private static void rule(String path, Rule rule) {
        RULES.put(Pattern.compile("/platform" + path + "/?", Pattern.CASE_INSENSITIVE), rule);
    }

    static {
        rule("/Destiny2/Actions/Items/TransferItem", Actions::transferItem);
        rule("/Destiny2/Actions/Items/EquipItem", (d, m, b) -> equipItem(d, b.path("characterId").asText(), b.path("itemId").asText(), b));
        rule("/Destiny2/Actions/Items/SetLockState", Actions::setLockState);
        rule("/Destiny2/Actions/Items/PullFromPostmaster", Actions::pullFromPostmaster);
        rule("/Destiny2/Actions/Items/InsertSocketPlug", Actions::insertSocketPlug);
        rule("/Destiny2/Actions/Loadouts/EquipLoadout", Actions::equipLoadout);
        rule("/Destiny2/Actions/Seasons/ClaimReward", Actions::claimSeasonReward);
        rule("/Message/SaveMessageV3", (d, m, b) -> TextNode.valueOf(saveMessage(d, b).path("messageId").asText()));
        rule("/Message/SaveMessageV4", Actions::saveMessageV4);
        rule("/Forum/CreatePost", Actions::createPost);
        rule("/Social/Friends/Add/([^/]+)", (d, m, b) -> friendRequest(d, m.group(1)));
        rule("/Social/Friends/Requests/Accept/([^/]+)", (d, m, b) -> acceptFriend(d, m.group(1)));
        rule("/Social/Friends/Requests/Decline/([^/]+)", (d, m, b) -> removeFrom(d, "/platform/Social/Friends/Requests/", "incomingRequests", isFriend(m.group(1))));
        rule("/Social/Friends/Requests/Remove/([^/]+)", (d, m, b) -> removeFrom(d, "/platform/Social/Friends/Requests/", "outgoingRequests", isFriend(m.group(1))));
        rule("/Social/Friends/Remove/([^/]+)", (d, m, b) -> removeFrom(d, "/platform/Social/Friends/", "friends", isFriend(m.group(1))));
        rule("/Ignore/Ignore", (d, m, b) -> ignore(d, b, true));
        rule("/Ignore/Unignore", (d, m, b) -> ignore(d, b, false));
        rule("/GroupV2/([^/]+)/Members/ApproveList", (d, m, b) -> approve(d, m.group(1), b, true));
        rule("/GroupV2/([^/]+)/Members/DenyList", (d, m, b) -> approve(d, m.group(1), b, false));
        rule("/GroupV2/([^/]+)/Members/-?\\d+/([^/]+)/Kick", (d, m, b) -> kick(d, m.group(1), m.group(2)));
        rule("/GroupV2/([^/]+)/Members/-?\\d+/([^/]+)/Ban", Actions::ban);
        rule("/GroupV2/([^/]+)/Members/-?\\d+/([^/]+)/Unban", (d, m, b) -> {
            removeResults(d, "/platform/GroupV2/" + m.group(1) + "/Banned/", isMember(m.group(2)));
            return IntNode.valueOf(0);
        });
        rule("/GroupV2/([^/]+)/Members/-?\\d+/([^/]+)/SetMembershipType/(-?\\d+)", Actions::setMemberType);
        rule("/GroupV2/([^/]+)/Members/IndividualInviteCancel/-?\\d+/([^/]+)", (d, m, b) -> {
            removeResults(d, "/platform/GroupV2/" + m.group(1) + "/Members/InvitedIndividuals/", isMember(m.group(2)));
            return IntNode.valueOf(0);
        });
        rule("/GroupV2/([^/]+)/Edit", Actions::editGroup);
        rule("/Fireteam/Clan/([^/]+)/Create", Actions::createFireteam);
        rule("/Fireteam/Clan/([^/]+)/Join/([^/]+)/Character/([^/]+)/[^/]+", (d, m, b) -> joinFireteam(d, m.group(1), m.group(2), m.group(3)));
        rule("/Fireteam/Clan/([^/]+)/Leave/([^/]+)", (d, m, b) -> leaveFireteam(d, m.group(1), m.group(2)));
        rule("/FireteamFinder/Lobby/Host/(-?\\d+)/([^/]+)/([^/]+)", Actions::hostLobby);
        rule("/FireteamFinder/Lobby/Leave/([^/]+)/-?\\d+/([^/]+)/[^/]+", (d, m, b) -> leaveLobby(d, m.group(1), m.group(2)));
    }

    static JsonNode apply(DataFolder data, String path, JsonNode body) {
        for (Map.Entry<Pattern, Rule> rule : RULES.entrySet()) {
            Matcher m = rule.getKey().matcher(path);
            if (m.matches()) {
                return rule.getValue().apply(data, m, body instanceof ObjectNode ? (ObjectNode) body : StandInServer.JSON.createObjectNode());
            }
        }
        return null;
    }

    //---------------------------------------------------------------------------------------------
    // Gear: the profile file /platform/Destiny2/<type>/Profile/<id>/ of the character's account

    private static final class Profile {
        final String path;
        final ObjectNode json;

        Profile(String path, ObjectNode json) {
            this.path = path;
            this.json = json;
        }

        ArrayNode inventory(String characterId) {
            return json.with("characterInventories").with("data").with(characterId).withArray("items");
        }

        ArrayNode equipment(String characterId) {
            return json.with("characterEquipment").with("data").with(characterId).withArray("items");
        }

        ArrayNode vault() {
            return json.with("profileInventory").with("data").withArray("items");
        }

        void setEquipped(JsonNode item, boolean equipped) {
            String id = item.path("itemInstanceId").asText();
            int status = item.path("transferStatus").asInt(0);
            ((ObjectNode) item).put("transferStatus", equipped ? status | ITEM_IS_EQUIPPED : status & ~ITEM_IS_EQUIPPED);
            JsonNode instances = json.path("itemComponents").path("instances").path("data");
            if (instances.has(id)) ((ObjectNode) instances.get(id)).put("isEquipped", equipped);
        }
    }

    private static Profile profile(DataFolder data, String characterId) {
        for (String path : data.under("/platform/Destiny2/")) {
            if (!path.matches("(?i)/platform/Destiny2/-?\\d+/Profile/[^/]+/")) continue;
            JsonNode json = data.read(path);
            for (String component : new String[] { "characters", "characterInventories", "characterEquipment" }) {
                if (json.path(component).path("data").has(characterId)) return new Profile(path, (ObjectNode) json);
            }
        }
        throw new PlatformError(1620, "DestinyCharacterNotFound", "No profile has character " + characterId);
    }

    private static int indexOf(ArrayNode items, String itemId, long itemHash) {
        boolean instanced = !itemId.isEmpty() && !itemId.equals("0");
        for (int i = 0; i < items.size(); i++) {
            JsonNode item = items.get(i);
            if (instanced ? itemId.equals(item.path("itemInstanceId").asText()) : item.path("itemHash").asLong() == itemHash && !item.has("itemInstanceId")) {
                return i;
            }
        }
        return -1;
    }

    /** Takes the item (or stackSize of an uninstanced stack) out of the list; DestinyItemNotFound if absent. */
    private static ObjectNode take(ArrayNode items, String itemId, long itemHash, int stackSize) {
        int i = indexOf(items, itemId, itemHash);
        if (i < 0) throw new PlatformError(1623, "DestinyItemNotFound", "Item " + itemId + " / " + itemHash + " not there");
        ObjectNode item = (ObjectNode) items.get(i);
        int quantity = item.path("quantity").asInt(1);
        if (stackSize > 0 && stackSize < quantity) {
            item.put("quantity", quantity - stackSize);
            return item.deepCopy().put("quantity", stackSize);
        }
        items.remove(i);
        return item;
    }

    private static void put(ArrayNode items, ObjectNode item) {
        int i = item.has("itemInstanceId") ? -1 : indexOf(items, "", item.path("itemHash").asLong());
        if (i < 0) items.add(item);
        else ((ObjectNode) items.get(i)).put("quantity", items.get(i).path("quantity").asInt(1) + item.path("quantity").asInt(1));
    }

    /** The item definition's bucket, from the world database's data; the item's own if there is none. */
    private static void toInventory(DataFolder data, ObjectNode item) {
        item.put("location", LOCATION_INVENTORY);
        JsonNode definitions = data.table("DestinyInventoryItemDefinition");
        JsonNode bucket = definitions == null ? null : definitions.path(item.path("itemHash").asText()).path("inventory").get("bucketTypeHash");
        if (bucket != null) item.set("bucketHash", bucket);
    }

    private static JsonNode transferItem(DataFolder data, Matcher m, ObjectNode body) {
        String characterId = body.path("characterId").asText();
        Profile profile = profile(data, characterId);
        boolean toVault = body.path("transferToVault").asBoolean();
        ArrayNode from = toVault ? profile.inventory(characterId) : profile.vault();
        ObjectNode item = take(from, body.path("itemId").asText(), body.path("itemReferenceHash").asLong(), body.path("stackSize").asInt());
        if (toVault) {
            item.put("location", LOCATION_VAULT);
            item.put("bucketHash", VAULT_BUCKET);
            put(profile.vault(), item);
        } else {
            toInventory(data, item);
            put(profile.inventory(characterId), item);
        }
        data.write(profile.path, profile.json);
        return IntNode.valueOf(0);
    }

    private static JsonNode equipItem(DataFolder data, String characterId, String itemId, ObjectNode body) {
        Profile profile = profile(data, characterId);
        ArrayNode equipment = profile.equipment(characterId);
        if (indexOf(equipment, itemId, 0) >= 0) return IntNode.valueOf(0);
        ObjectNode item = take(profile.inventory(characterId), itemId, 0, 0);
        for (int i = 0; i < equipment.size(); i++) {
            if (equipment.get(i).path("bucketHash").asLong() == item.path("bucketHash").asLong()) {
                JsonNode old = equipment.remove(i);
                profile.setEquipped(old, false);
                profile.inventory(characterId).add(old);
                break;
            }
        }
        profile.setEquipped(item, true);
        equipment.add(item);
        data.write(profile.path, profile.json);
        return IntNode.valueOf(0);
    }

    private static JsonNode setLockState(DataFolder data, Matcher m, ObjectNode body) {
        String characterId = body.path("characterId").asText();
        String itemId = body.path("itemId").asText();
        Profile profile = profile(data, characterId);
        for (ArrayNode items : List.of(profile.equipment(characterId), profile.inventory(characterId), profile.vault())) {
            int i = indexOf(items, itemId, 0);
            if (i >= 0) {
                ObjectNode item = (ObjectNode) items.get(i);
                int state = item.path("state").asInt(0);
                item.put("state", body.path("state").asBoolean() ? state | LOCKED : state & ~LOCKED);
                data.write(profile.path, profile.json);
                return IntNode.valueOf(0);
            }
        }
        throw new PlatformError(1623, "DestinyItemNotFound", "Item " + itemId + " not there");
    }

    /** Puts the plug in the item's socket (the profile's item sockets component); answers the item change. */
    private static JsonNode insertSocketPlug(DataFolder data, Matcher m, ObjectNode body) {
        Profile profile = profile(data, body.path("characterId").asText());
        JsonNode plug = body.path("plug");
        JsonNode socket = profile.json.path("itemComponents").path("sockets").path("data").path(body.path("itemInstanceId").asText())
                .path("sockets").path(plug.path("socketIndex").asInt());
        if (!(socket instanceof ObjectNode)) throw new PlatformError(1623, "DestinyItemNotFound", "No socket " + plug.path("socketIndex"));
        ((ObjectNode) socket).put("plugHash", plug.path("plugItemHash").asLong());
        data.write(profile.path, profile.json);
        ObjectNode change = StandInServer.JSON.createObjectNode();
        change.putArray("addedInventoryItems");
        change.putArray("removedInventoryItems");
        return change;
    }

    /** The postmaster's items stand in the character's inventory (location Postmaster); the pull moves them on. */
    private static JsonNode pullFromPostmaster(DataFolder data, Matcher m, ObjectNode body) {
        String characterId = body.path("characterId").asText();
        Profile profile = profile(data, characterId);
        ArrayNode inventory = profile.inventory(characterId);
        ObjectNode item = take(inventory, body.path("itemId").asText(), body.path("itemReferenceHash").asLong(), body.path("stackSize").asInt());
        toInventory(data, item);
        put(inventory, item);
        data.write(profile.path, profile.json);
        return IntNode.valueOf(0);
    }

    /** The reward's state in the character's progression of the pass's reward track (world database) gains Claimed. */
    private static JsonNode claimSeasonReward(DataFolder data, Matcher m, ObjectNode body) {
        String characterId = body.path("characterId").asText();
        Profile profile = profile(data, characterId);
        JsonNode passes = data.table("DestinySeasonPassDefinition");
        String progression = passes == null ? "" : passes.path(body.path("seasonPassHash").asText()).path("rewardProgressionHash").asText();
        JsonNode states = profile.json.path("characterProgressions").path("data").path(characterId).path("progressions").path(progression)
                .path("rewardItemStates");
        int index = body.path("rewardIndex").asInt();
        if (!states.has(index)) throw new PlatformError(1623, "DestinyItemNotFound", "No reward " + index + " in progression " + progression);
        ((ArrayNode) states).set(index, IntNode.valueOf(states.get(index).asInt() | REWARD_CLAIMED));
        data.write(profile.path, profile.json);
        return StandInServer.JSON.createObjectNode();
    }

    /** Equips the loadout's items, moving those in the vault onto the character first. */
    private static JsonNode equipLoadout(DataFolder data, Matcher m, ObjectNode body) {
        String characterId = body.path("characterId").asText();
        Profile profile = profile(data, characterId);
        JsonNode loadout = profile.json.path("characterLoadouts").path("data").path(characterId).path("loadouts").path(body.path("loadoutIndex").asInt());
        for (JsonNode entry : loadout.path("items")) {
            String itemId = entry.path("itemInstanceId").asText();
            if (itemId.isEmpty() || itemId.equals("0")) continue;
            if (indexOf(profile.vault(), itemId, 0) >= 0) {
                ObjectNode item = take(profile.vault(), itemId, 0, 0);
                toInventory(data, item);
                profile.inventory(characterId).add(item);
            }
            data.write(profile.path, profile.json);
            equipItem(data, characterId, itemId, body);
            profile = profile(data, characterId);
        }
        return IntNode.valueOf(0);
    }

    //---------------------------------------------------------------------------------------------
    // Messages: threads /platform/Message/GetConversationThreadV3/<id>/<type>/ (newest first), and the
    // conversation lists /platform/Message/GetConversationsV5/... and GetGroupConversations/...

    private static ObjectNode saveMessage(DataFolder data, ObjectNode body) {
        String conversationId = body.path("conversationId").asText();
        String now = now();
        ObjectNode message = StandInServer.JSON.createObjectNode();
        message.put("messageId", String.valueOf(NEXT_ID.incrementAndGet()));
        message.put("conversationId", conversationId);
        message.put("dateSent", now);
        message.put("subject", body.path("subject").asText(""));
        message.put("body", body.path("body").asText(""));
        message.put("memberFromId", data.currentUserId());
        message.put("isDeleted", false);
        message.put("isAutoResponse", false);
        for (String thread : data.under("/platform/Message/GetConversationThreadV3/" + conversationId + "/")) {
            addResult(data, thread, message, true);
        }
        for (String prefix : new String[] { "/platform/Message/GetConversationsV5/", "/platform/Message/GetGroupConversations/" }) {
            for (String list : data.under(prefix)) {
                JsonNode json = data.read(list);
                boolean changed = false;
                for (JsonNode conversation : json.path("results")) {
                    JsonNode detail = conversation.has("detail") ? conversation.get("detail") : conversation;
                    if (conversationId.equals(detail.path("conversationId").asText()) && detail instanceof ObjectNode) {
                        ObjectNode d = (ObjectNode) detail;
                        d.put("lastMessageSent", now);
                        d.put("lastMessageId", message.path("messageId").asText());
                        d.put("body", message.path("body").asText());
                        d.put("totalMessageCount", d.path("totalMessageCount").asInt(0) + 1);
                        changed = true;
                    }
                }
                if (changed) data.write(list, json);
            }
        }
        return message;
    }

    private static JsonNode saveMessageV4(DataFolder data, Matcher m, ObjectNode body) {
        ObjectNode message = saveMessage(data, body);
        ObjectNode result = StandInServer.JSON.createObjectNode();
        result.put("messageId", message.path("messageId").asText());
        result.put("conversationId", message.path("conversationId").asText());
        return result;
    }

    //---------------------------------------------------------------------------------------------
    // Forums: a topic joins /platform/Forum/GetTopicsPaged/...; a reply joins the thread pages
    // /platform/Forum/GetPostsThreadedPaged/<parentPostId>/... Each post also gets GetPostAndParent/<postId>/.

    private static JsonNode createPost(DataFolder data, Matcher m, ObjectNode body) {
        String parentId = body.path("parentPostId").asText("0");
        boolean topic = parentId.isEmpty() || parentId.equals("0") || parentId.equals("null");
        String postId = String.valueOf(NEXT_ID.incrementAndGet());
        ObjectNode post = StandInServer.JSON.createObjectNode();
        post.put("postId", postId);
        post.put("parentPostId", topic ? "0" : parentId);
        post.put("topicId", topic ? postId : parentId);
        post.put("threadDepth", topic ? 0 : 1);
        post.put("authorMembershipId", data.currentUserId());
        post.put("subject", body.path("subject").asText(""));
        post.put("body", body.path("body").asText(""));
        post.set("tags", body.path("tagInput").isTextual() ? tags(body.path("tagInput").asText()) : StandInServer.JSON.createArrayNode());
        if (body.has("groupId")) post.set("groupOwnerId", body.get("groupId"));
        post.put("creationDate", now());
        post.put("lastReplyDate", now());
        post.put("replyCount", 0);
        post.put("isActive", true);
        if (topic) {
            for (String page : data.under("/platform/Forum/GetTopicsPaged/")) addResult(data, page, post, true);
        } else {
            for (String page : data.under("/platform/Forum/GetPostsThreadedPaged/" + parentId + "/")) addResult(data, page, post, false);
        }
        ObjectNode andParent = StandInServer.JSON.createObjectNode();
        andParent.withArray("results").add(post);
        andParent.withArray("authors").add(data.currentUserCard());
        data.write("/platform/Forum/GetPostAndParent/" + postId + "/", andParent);
        return post;
    }

    private static ArrayNode tags(String tagInput) {
        ArrayNode tags = StandInServer.JSON.createArrayNode();
        for (String tag : tagInput.split(",")) {
            if (!tag.isBlank()) tags.add(tag.trim());
        }
        return tags;
    }

    //---------------------------------------------------------------------------------------------
    // Friends: /platform/Social/Friends/ {friends}, /platform/Social/Friends/Requests/ {incomingRequests,
    // outgoingRequests}; a friend is matched by lastSeenAsMembershipId or torrinoNetUser.membershipId.

    private static Predicate<JsonNode> isFriend(String membershipId) {
        return f -> membershipId.equals(f.path("lastSeenAsMembershipId").asText()) || membershipId.equals(f.path("torrinoNetUser").path("membershipId").asText());
    }

    private static JsonNode friendRequest(DataFolder data, String membershipId) {
        ObjectNode requests = object(data.read("/platform/Social/Friends/Requests/"));
        if (!contains(requests.withArray("outgoingRequests"), isFriend(membershipId))) {
            ObjectNode friend = requests.withArray("outgoingRequests").addObject();
            friend.put("lastSeenAsMembershipId", membershipId);
            friend.put("relationship", 3);
            friend.with("torrinoNetUser").put("membershipId", membershipId);
        }
        data.write("/platform/Social/Friends/Requests/", requests);
        return BooleanNode.TRUE;
    }

    private static JsonNode acceptFriend(DataFolder data, String membershipId) {
        ObjectNode requests = object(data.read("/platform/Social/Friends/Requests/"));
        List<JsonNode> accepted = remove(requests.withArray("incomingRequests"), isFriend(membershipId));
        if (accepted.isEmpty()) throw new PlatformError(3912, "ErrorTorrinoFriendNotFound", "No request from " + membershipId);
        data.write("/platform/Social/Friends/Requests/", requests);
        ObjectNode friends = object(data.read("/platform/Social/Friends/"));
        ObjectNode friend = (ObjectNode) accepted.get(0);
        friend.put("relationship", 1);
        friends.withArray("friends").add(friend);
        data.write("/platform/Social/Friends/", friends);
        return BooleanNode.TRUE;
    }

    private static JsonNode removeFrom(DataFolder data, String path, String list, Predicate<JsonNode> which) {
        ObjectNode json = object(data.read(path));
        remove(json.withArray(list), which);
        data.write(path, json);
        return BooleanNode.TRUE;
    }

    //---------------------------------------------------------------------------------------------
    // Ignores (users): the status /platform/Ignore/MyIgnores/Users/<id>/ and the blocked lists
    // /platform/Ignore/MyIgnores/Users/Manage/<own id>/ ([{membershipId, ...}])

    private static JsonNode ignore(DataFolder data, ObjectNode body, boolean ignore) {
        String id = body.path("ignoredItemId").asText();
        int type = body.path("ignoredItemType").asInt();
        ObjectNode result = StandInServer.JSON.createObjectNode();
        if (type == 3 || type == 6 || type == 7) {
            data.write("/platform/Ignore/MyIgnores/Users/" + id + "/", IntNode.valueOf(ignore ? 1 : 0));
            for (String list : data.under("/platform/Ignore/MyIgnores/Users/Manage/")) {
                JsonNode json = data.read(list);
                if (!(json instanceof ArrayNode)) continue;
                Predicate<JsonNode> isUser = p -> id.equals(p.path("membershipId").asText());
                remove((ArrayNode) json, isUser);
                if (ignore) ((ArrayNode) json).addObject().put("membershipId", id).put("dateBlocked", now());
                data.write(list, json);
            }
            result.put("flags", ignore ? 1 : 0);
        }
        return result;
    }

    //---------------------------------------------------------------------------------------------
    // Clan admin: lists /platform/GroupV2/<groupId>/Members/, .../Members/Pending/, .../Banned/,
    // .../Members/InvitedIndividuals/ ({results: [...], totalResults}); the group /platform/GroupV2/<groupId>/.
    // A member is matched by destinyUserInfo or torrinoNetUserInfo membershipId.

    private static Predicate<JsonNode> isMember(String membershipId) {
        return e -> membershipId.equals(e.path("destinyUserInfo").path("membershipId").asText())
                || membershipId.equals(e.path("torrinoNetUserInfo").path("membershipId").asText());
    }

    private static JsonNode approve(DataFolder data, String groupId, ObjectNode body, boolean approve) {
        ArrayNode results = StandInServer.JSON.createArrayNode();
        for (JsonNode membership : body.path("memberships")) {
            String id = membership.path("membershipId").asText();
            List<JsonNode> applications = removeResults(data, "/platform/GroupV2/" + groupId + "/Members/Pending/", isMember(id));
            if (approve && !applications.isEmpty()) {
                ObjectNode member = StandInServer.JSON.createObjectNode();
                member.put("memberType", 2);
                member.put("groupId", groupId);
                member.put("isOnline", false);
                member.set("destinyUserInfo", applications.get(0).path("destinyUserInfo"));
                member.set("torrinoNetUserInfo", applications.get(0).path("torrinoNetUserInfo"));
                member.put("joinDate", now());
                addResult(data, "/platform/GroupV2/" + groupId + "/Members/", member, false);
            }
            results.addObject().put("entityId", id).put("result", applications.isEmpty() ? 1623 : 1);
        }
        return results;
    }

    private static JsonNode kick(DataFolder data, String groupId, String membershipId) {
        removeResults(data, "/platform/GroupV2/" + groupId + "/Members/", isMember(membershipId));
        return StandInServer.JSON.createObjectNode().put("groupDeleted", false);
    }

    private static JsonNode ban(DataFolder data, Matcher m, ObjectNode body) {
        String groupId = m.group(1), membershipId = m.group(2);
        List<JsonNode> removed = removeResults(data, "/platform/GroupV2/" + groupId + "/Members/", isMember(membershipId));
        removed.addAll(removeResults(data, "/platform/GroupV2/" + groupId + "/Members/Pending/", isMember(membershipId)));
        ObjectNode banned = StandInServer.JSON.createObjectNode();
        banned.put("groupId", groupId);
        banned.put("dateBanned", now());
        banned.put("comment", body.path("comment").asText(""));
        if (!removed.isEmpty()) {
            banned.set("destinyUserInfo", removed.get(0).path("destinyUserInfo"));
            banned.set("torrinoNetUserInfo", removed.get(0).path("torrinoNetUserInfo"));
        } else {
            banned.with("destinyUserInfo").put("membershipId", membershipId);
        }
        String bannedPath = "/platform/GroupV2/" + groupId + "/Banned/";
        if (data.read(bannedPath) == null) data.write(bannedPath, StandInServer.JSON.createObjectNode().put("totalResults", 0));
        addResult(data, bannedPath, banned, false);
        return IntNode.valueOf(0);
    }

    private static JsonNode setMemberType(DataFolder data, Matcher m, ObjectNode body) {
        String path = "/platform/GroupV2/" + m.group(1) + "/Members/";
        JsonNode members = data.read(path);
        if (members == null) throw new PlatformError(21, "NotFound", "No members of " + m.group(1));
        for (JsonNode member : members.path("results")) {
            if (isMember(m.group(2)).test(member)) ((ObjectNode) member).put("memberType", Integer.parseInt(m.group(3)));
        }
        data.write(path, members);
        return IntNode.valueOf(0);
    }

    private static JsonNode editGroup(DataFolder data, Matcher m, ObjectNode body) {
        String path = "/platform/GroupV2/" + m.group(1) + "/";
        JsonNode group = data.read(path);
        if (group == null) throw new PlatformError(21, "NotFound", "No group " + m.group(1));
        ObjectNode detail = ((ObjectNode) group).with("detail");
        for (Iterator<Map.Entry<String, JsonNode>> it = body.fields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> field = it.next();
            if (!field.getValue().isNull()) detail.set(field.getKey(), field.getValue());
        }
        data.write(path, group);
        return IntNode.valueOf(0);
    }

    //---------------------------------------------------------------------------------------------
    // Clan fireteams: the fireteam /platform/Fireteam/Clan/<groupId>/Summary/<fireteamId>/ ({Summary, Members,
    // Alternates}); the lists .../Available/... ({results: [summary]}) and .../My/... ({results: [fireteam]}).

    private static JsonNode createFireteam(DataFolder data, Matcher m, ObjectNode body) {
        String groupId = m.group(1);
        ObjectNode summary = body.deepCopy();
        String fireteamId = String.valueOf(NEXT_ID.incrementAndGet());
        summary.put("fireteamId", fireteamId);
        summary.put("groupId", groupId);
        summary.put("ownerMembershipId", data.currentUserId());
        summary.put("availablePlayerSlotCount", body.path("playerSlotCount").asInt(1) - 1);
        summary.put("availableAlternateSlotCount", body.path("alternateSlotCount").asInt(0));
        summary.put("isValid", true);
        summary.put("dateCreated", now());
        ObjectNode fireteam = StandInServer.JSON.createObjectNode();
        fireteam.set("Summary", summary);
        fireteam.putArray("Members").add(member(data, body.path("ownerCharacterId").asText()));
        fireteam.putArray("Alternates");
        data.write("/platform/Fireteam/Clan/" + groupId + "/Summary/" + fireteamId + "/", fireteam);
        for (String page : data.under("/platform/Fireteam/Clan/" + groupId + "/Available/")) addResult(data, page, summary, true);
        for (String page : data.under("/platform/Fireteam/Clan/" + groupId + "/My/")) addResult(data, page, fireteam, true);
        return fireteam;
    }

    private static ObjectNode member(DataFolder data, String characterId) {
        ObjectNode member = StandInServer.JSON.createObjectNode();
        member.set("destinyUserInfo", data.currentUserCard());
        member.set("torrinoNetUserInfo", data.currentUserCard());
        member.put("characterId", characterId);
        member.put("dateJoined", now());
        member.put("hasMicrophone", false);
        return member;
    }

    private static ObjectNode fireteam(DataFolder data, String path, String fireteamId) {
        JsonNode fireteam = data.read(path);
        if (fireteam == null) throw new PlatformError(3000, "ClanFireteamNotFound", "No fireteam " + fireteamId);
        return (ObjectNode) fireteam;
    }

    private static JsonNode joinFireteam(DataFolder data, String groupId, String fireteamId, String characterId) {
        String path = "/platform/Fireteam/Clan/" + groupId + "/Summary/" + fireteamId + "/";
        ObjectNode fireteam = fireteam(data, path, fireteamId);
        ObjectNode summary = fireteam.with("Summary");
        if (summary.path("availablePlayerSlotCount").asInt(1) <= 0) throw new PlatformError(3002, "ClanFireteamFull", "Fireteam " + fireteamId + " is full");
        summary.put("availablePlayerSlotCount", summary.path("availablePlayerSlotCount").asInt(1) - 1);
        fireteam.withArray("Members").add(member(data, characterId));
        data.write(path, fireteam);
        updateFireteamLists(data, groupId, fireteam, true);
        return BooleanNode.TRUE;
    }

    private static JsonNode leaveFireteam(DataFolder data, String groupId, String fireteamId) {
        String path = "/platform/Fireteam/Clan/" + groupId + "/Summary/" + fireteamId + "/";
        ObjectNode fireteam = fireteam(data, path, fireteamId);
        if (!remove(fireteam.withArray("Members"), isMember(data.currentUserId())).isEmpty()) {
            ObjectNode summary = fireteam.with("Summary");
            summary.put("availablePlayerSlotCount", summary.path("availablePlayerSlotCount").asInt(0) + 1);
        }
        data.write(path, fireteam);
        updateFireteamLists(data, groupId, fireteam, false);
        return BooleanNode.TRUE;
    }

    /** Puts the fireteam's new state into the lists that show it; the user's own lists gain or lose it. */
    private static void updateFireteamLists(DataFolder data, String groupId, ObjectNode fireteam, boolean joined) {
        String fireteamId = fireteam.path("Summary").path("fireteamId").asText();
        Predicate<JsonNode> same = e -> fireteamId.equals(e.path("fireteamId").asText()) || fireteamId.equals(e.path("Summary").path("fireteamId").asText());
        for (String page : data.under("/platform/Fireteam/Clan/" + groupId + "/")) {
            if (page.contains("/Summary/")) continue;
            ObjectNode list = object(data.read(page));
            boolean mine = page.contains("/My/");
            ArrayNode results = list.withArray("results");
            boolean had = !remove(results, same).isEmpty();
            if (mine ? joined : had) results.insert(0, mine ? fireteam : fireteam.get("Summary"));
            data.write(page, list);
        }
    }

    //---------------------------------------------------------------------------------------------
    // Fireteam Finder: a lobby as a player asks for it, /platform/FireteamFinder/Lobby/<lobbyId>/<type>/<id>/<character>/
    // ({lobbyId, listingId, state, owner, settings, players: [{playerId}]}); a player's lobbies
    // /platform/FireteamFinder/PlayerLobbies/<type>/<id>/<character>/ ({lobbies: [...]}).

    /** The host's new lobby (inactive until activated) with the request as its settings and the host as its player. */
    private static JsonNode hostLobby(DataFolder data, Matcher m, ObjectNode body) {
        String player = m.group(1) + "/" + m.group(2) + "/" + m.group(3) + "/";
        ObjectNode lobby = StandInServer.JSON.createObjectNode();
        lobby.put("lobbyId", String.valueOf(NEXT_ID.incrementAndGet()));
        lobby.put("listingId", String.valueOf(NEXT_ID.incrementAndGet()));
        lobby.put("state", 1);
        ObjectNode owner = lobby.putObject("owner").put("membershipType", Integer.parseInt(m.group(1))).put("membershipId", m.group(2)).put("characterId", m.group(3));
        lobby.set("settings", body);
        lobby.putArray("players").addObject().set("playerId", owner);
        lobby.put("createdDateTime", now());
        data.write("/platform/FireteamFinder/Lobby/" + lobby.get("lobbyId").asText() + "/" + player, lobby);
        ObjectNode lobbies = object(data.read("/platform/FireteamFinder/PlayerLobbies/" + player));
        lobbies.withArray("lobbies").insert(0, lobby);
        data.write("/platform/FireteamFinder/PlayerLobbies/" + player, lobbies);
        return StandInServer.JSON.createObjectNode().put("lobbyId", lobby.get("lobbyId").asText()).put("listingId", lobby.get("listingId").asText());
    }

    /** The player leaves the lobby (every player's copy of it) and it leaves the player's lobby lists. */
    private static JsonNode leaveLobby(DataFolder data, String lobbyId, String membershipId) {
        for (String path : data.under("/platform/FireteamFinder/Lobby/" + lobbyId + "/")) {
            ObjectNode lobby = object(data.read(path));
            remove(lobby.withArray("players"), p -> membershipId.equals(p.path("playerId").path("membershipId").asText()));
            data.write(path, lobby);
        }
        for (String path : data.under("/platform/FireteamFinder/PlayerLobbies/")) {
            if (!path.contains("/" + membershipId + "/")) continue;
            ObjectNode lobbies = object(data.read(path));
            remove(lobbies.withArray("lobbies"), l -> lobbyId.equals(l.path("lobbyId").asText()));
            data.write(path, lobbies);
        }
        return BooleanNode.TRUE;
    }

    //---------------------------------------------------------------------------------------------

    /** Adds an entry to a list file's results (first or last) and counts it in totalResults. */
    private static void addResult(DataFolder data, String path, JsonNode entry, boolean first) {
        ObjectNode list = object(data.read(path));
        if (first) list.withArray("results").insert(0, entry);
        else list.withArray("results").add(entry);
        if (list.has("totalResults")) list.put("totalResults", list.get("totalResults").asInt() + 1);
        data.write(path, list);
    }

    /** Removes the matching entries of a list file's results; returns them. */
    private static List<JsonNode> removeResults(DataFolder data, String path, Predicate<JsonNode> which) {
        JsonNode json = data.read(path);
        if (json == null) return new ArrayList<>();
        ObjectNode list = object(json);
        List<JsonNode> removed = remove(list.withArray("results"), which);
        if (list.has("totalResults")) list.put("totalResults", list.get("totalResults").asInt() - removed.size());
        data.write(path, list);
        return removed;
    }

    private static List<JsonNode> remove(ArrayNode items, Predicate<JsonNode> which) {
        List<JsonNode> removed = new ArrayList<>();
        for (int i = items.size() - 1; i >= 0; i--) {
            if (which.test(items.get(i))) removed.add(0, items.remove(i));
        }
        return removed;
    }

    private static boolean contains(ArrayNode items, Predicate<JsonNode> which) {
        for (JsonNode item : items) {
            if (which.test(item)) return true;
        }
        return false;
    }

    private static ObjectNode object(JsonNode json) {
        return json instanceof ObjectNode ? (ObjectNode) json : StandInServer.JSON.createObjectNode();
    }

    private static String now() {
        return Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
    }
}
