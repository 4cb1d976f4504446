/*
 * Wraps each forum service call in its own loader class. A caller builds a loader with the call's
 * arguments, and the loader keeps them in public final fields. Its startConnection override passes
 * those fields, itself, the context and a fresh connection config to the matching static method on
 * BnetServiceForum. Results come back through four hooks inherited from TorrinoServiceLoader: the
 * background pair are empty here, and the foreground pair first run the base behaviour and then
 * route the outcome to the model M when it implements the loader's nested SuccessHandler or
 * FailureHandler. In every loader except GetPopularTags, a successful load whose model lacks
 * SuccessHandler throws IllegalArgumentException, while a model without FailureHandler gets no
 * failure callback at all.
 */
package com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader;

import android.content.Context;

import com.valdelor.bungiemobile.platform.PlatformDataToken;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoServiceLoader;
import com.valdelor.bungiemobile.platform.codegen.BnetServiceForum;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetCreatePostRequest;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetEditPostRequest;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetForumRecruitmentDetail;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetPostResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetPostSearchResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetTagResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.contracts.forum.BnetForumPostSortEnum;
import com.valdelor.bungiemobile.platform.codegen.contracts.forum.BnetForumTopicsCategoryFiltersEnum;
import com.valdelor.bungiemobile.platform.codegen.contracts.forum.BnetForumTopicsQuickDateEnum;
import com.valdelor.bungiemobile.platform.codegen.contracts.forum.BnetForumTopicsSortEnum;
import com.valdelor.bungiemobile.platform.codegen.contracts.responses.BnetSaveMessageResult;

import java.util.List;

/**
 * The outer class has no fields or methods of its own and only groups the loaders; the annotation
 * silences all compiler warnings inside it, including those for the raw loader types used in the
 * handler interfaces.
 */
@SuppressWarnings("all")
public class BnetServiceLoaderForum {

    // ApproveFireteamThread
    public static class ApproveFireteamThread<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, BnetSaveMessageResult> {
        /**
         * Receives only the loader, not the error code or status; a handler can read m_topicId
         * from it to tell which request failed, and because the parameter is a raw type the
         * handler sees no M.
         */
        public interface FailureHandler { void handleApproveFireteamThreadFailure(ApproveFireteamThread loader); }
        /**
         * The model implements this to receive the BnetSaveMessageResult; on the default success
         * path it is required, since onLoadWithDataSuccess throws when the model lacks it.
         */
        public interface SuccessHandler { void handleApproveFireteamThreadSuccess(BnetSaveMessageResult data, ApproveFireteamThread loader); }

        /**
         * Passed unchanged to the service call; public so handlers can tell loaders apart, and
         * final so a started load cannot be pointed at another topic.
         */
        public final String m_topicId;

        /**
         * Only stores the argument and sends no request; a null topicId is kept as is, because
         * nothing here checks it.
         */
        public ApproveFireteamThread(Context context, String topicId) {
            super(context);
            m_topicId = topicId;
        }

        /**
         * Overrides the base hook by forwarding m_topicId, this loader, the context and a new
         * config from createConnectionConfig to BnetServiceForum.ApproveFireteamThread, then
         * returns the resulting data token unchanged.
         */
        @Override
        protected PlatformDataToken<BnetSaveMessageResult> startConnection(Context context) {
            return BnetServiceForum.ApproveFireteamThread(m_topicId, this, context, this.createConnectionConfig());
        }

        // override this to handle success in a background thread
        @Override
        protected void onLoadInBackgroundWithDataSuccess(Context context, BnetSaveMessageResult data) {}

        // override this to handle failure in a background thread
        @Override
        protected void onLoadInBackgroundWithDataFailure(Context context, BnetPlatformErrorCodes errorCode, String errorStatus) {}

        // override this to handle success in the foreground
        @SuppressWarnings("unchecked")
        @Override
        protected void onLoadWithDataSuccess(Context context, M model, BnetSaveMessageResult data) {
            // The base behaviour runs before dispatch, so it has already happened by the time the
            // check below throws.
            super.onLoadWithDataSuccess(context, model, data);

            // allow multiple ways to handle the response
            if(model instanceof BnetServiceLoaderForum.ApproveFireteamThread.SuccessHandler) {
                ((BnetServiceLoaderForum.ApproveFireteamThread.SuccessHandler)model).handleApproveFireteamThreadSuccess(data, this);
            } else {
                // Reached only when the model lacks SuccessHandler; a subclass that overrides this
                // method without calling it avoids the exception, which is the second option the
                // message offers.
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }
        }

        // override this to handle failure in the foreground
        @SuppressWarnings("unchecked")
        @Override
        protected void onLoadWithDataFailure(Context context, M model, BnetPlatformErrorCodes errorCode, String errorStatus) {
            // Base failure behaviour runs first; after that, a model without FailureHandler gets
            // nothing and nothing is thrown, unlike the success path.
            super.onLoadWithDataFailure(context, model, errorCode, errorStatus);

            // allow multiple ways to handle the response
            if(model instanceof BnetServiceLoaderForum.ApproveFireteamThread.FailureHandler) {
                ((BnetServiceLoaderForum.ApproveFireteamThread.FailureHandler)model).handleApproveFireteamThreadFailure(this);
            }
        }
    }

    // KickBanFireteamApplicant
    public static class KickBanFireteamApplicant<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, BnetForumRecruitmentDetail> {
        /**
         * Only the loader is passed on; errorCode and errorStatus stay in onLoadWithDataFailure,
         * so a handler that needs them must subclass the loader instead.
         */
        public interface FailureHandler { void handleKickBanFireteamApplicantFailure(KickBanFireteamApplicant loader); }
        /**
         * Delivers the BnetForumRecruitmentDetail from the service; the leave and join loaders
         * below deliver the same type, so one model can handle all three.
         */
        public interface SuccessHandler { void handleKickBanFireteamApplicantSuccess(BnetForumRecruitmentDetail data, KickBanFireteamApplicant loader); }

        /**
         * First argument of the service call, ahead of m_targetMembershipId.
         */
        public final String m_topicId;
        /**
         * Second argument of the service call; both are plain strings, so swapping them at
         * construction compiles and is sent unnoticed.
         */
        public final String m_targetMembershipId;

        /**
         * Stores both ids in the same order as the service call's parameters and performs no
         * validation or request.
         */
        public KickBanFireteamApplicant(Context context, String topicId, String targetMembershipId) {
            super(context);
            m_topicId = topicId;
            m_targetMembershipId = targetMembershipId;
        }

        /**
         * Forwards topic id then target membership id, followed by this loader, the context and a
         * new connection config, to BnetServiceForum.KickBanFireteamApplicant.
         */
        @Override
        protected PlatformDataToken<BnetForumRecruitmentDetail> startConnection(Context context) {
            return BnetServiceForum.KickBanFireteamApplicant(m_topicId, m_targetMembershipId, this, context, this.createConnectionConfig());
        }

        // override this to handle success in a background thread
        @Override
        protected void onLoadInBackgroundWithDataSuccess(Context context, BnetForumRecruitmentDetail data) {}

        // override this to handle failure in a background thread
        @Override
        protected void onLoadInBackgroundWithDataFailure(Context context, BnetPlatformErrorCodes errorCode, String errorStatus) {}

        // override this to handle success in the foreground
        @SuppressWarnings("unchecked")
        @Override
        protected void onLoadWithDataSuccess(Context context, M model, BnetForumRecruitmentDetail data) {
            // Base behaviour first; the model dispatch or exception below always follows it.
            super.onLoadWithDataSuccess(context, model, data);

            // allow multiple ways to handle the response
            if(model instanceof BnetServiceLoaderForum.KickBanFireteamApplicant.SuccessHandler) {
                ((BnetServiceLoaderForum.KickBanFireteamApplicant.SuccessHandler)model).handleKickBanFireteamApplicantSuccess(data, this);
            } else {
                // Thrown after a successful response when the model does not implement this
                // loader's SuccessHandler; the response data then reaches no handler.
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }
        }

        // override this to handle failure in the foreground
        @SuppressWarnings("unchecked")
        @Override
        protected void onLoadWithDataFailure(Context context, M model, BnetPlatformErrorCodes errorCode, String errorStatus) {
            // After the base behaviour, the failure is passed on only if the model implements
            // FailureHandler; otherwise it goes no further.
            super.onLoadWithDataFailure(context, model, errorCode, errorStatus);

            // allow multiple ways to handle the response
            if(model instanceof BnetServiceLoaderForum.KickBanFireteamApplicant.FailureHandler) {
                ((BnetServiceLoaderForum.KickBanFireteamApplicant.FailureHandler)model).handleKickBanFireteamApplicantFailure(this);
            }
        }
    }

    // LeaveFireteamThread
    public static class LeaveFireteamThread<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, BnetForumRecruitmentDetail> {
        /**
         * Gets only the loader; the handler can read m_topicId from it but receives no error
         * details.
         */
        public interface FailureHandler { void handleLeaveFireteamThreadFailure(LeaveFireteamThread loader); }
        /**
         * Receives the BnetForumRecruitmentDetail returned after leaving; this interface is
         * separate from the join and kick handlers, so a model can tell the three calls apart.
         */
        public interface SuccessHandler { void handleLeaveFireteamThreadSuccess(BnetForumRecruitmentDetail data, LeaveFireteamThread loader); }

        /**
         * Sole request argument; immutable once the loader is built.
         */
        public final String m_topicId;

        /**
         * Keeps the topic id for startConnection; no network work happens here.
         */
        public LeaveFireteamThread(Context context, String topicId) {
            super(context);
            m_topicId = topicId;
        }

        /**
         * Passes m_topicId, this loader, the context and a freshly created config to
         * BnetServiceForum.LeaveFireteamThread and returns its token.
         */
        @Override
        protected PlatformDataToken<BnetForumRecruitmentDetail> startConnection(Context context) {
            return BnetServiceForum.LeaveFireteamThread(m_topicId, this, context, this.createConnectionConfig());
        }

        // override this to handle success in a background thread
        @Override
        protected void onLoadInBackgroundWithDataSuccess(Context context, BnetForumRecruitmentDetail data) {}

        // override this to handle failure in a background thread
        @Override
        protected void onLoadInBackgroundWithDataFailure(Context context, BnetPlatformErrorCodes errorCode, String errorStatus) {}

        // override this to handle success in the foreground
        @SuppressWarnings("unchecked")
        @Override
        protected void onLoadWithDataSuccess(Context context, M model, BnetForumRecruitmentDetail data) {
            // Runs the base success handling before choosing how to hand off the data.
            super.onLoadWithDataSuccess(context, model, data);

            // allow multiple ways to handle the response
            if(model instanceof BnetServiceLoaderForum.LeaveFireteamThread.SuccessHandler) {
                ((BnetServiceLoaderForum.LeaveFireteamThread.SuccessHandler)model).handleLeaveFireteamThreadSuccess(data, this);
            } else {
                // Without SuccessHandler on the model and without a subclass override, a
                // successful leave ends in this exception.
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }
        }

        // override this to handle failure in the foreground
        @SuppressWarnings("unchecked")
        @Override
        protected void onLoadWithDataFailure(Context context, M model, BnetPlatformErrorCodes errorCode, String errorStatus) {
            // Base handling first; a model lacking FailureHandler gets no callback.
            super.onLoadWithDataFailure(context, model, errorCode, errorStatus);

            // allow multiple ways to handle the response
            if(model instanceof BnetServiceLoaderForum.LeaveFireteamThread.FailureHandler) {
                ((BnetServiceLoaderForum.LeaveFireteamThread.FailureHandler)model).handleLeaveFireteamThreadFailure(this);
            }
        }
    }

    // JoinFireteamThread
    public static class JoinFireteamThread<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, BnetForumRecruitmentDetail> {
        /**
         * Failure callback carries only the loader, so error code and status are not available to
         * it.
         */
        public interface FailureHandler { void handleJoinFireteamThreadFailure(JoinFireteamThread loader); }
        /**
         * Success callback with the recruitment detail and the loader, whose m_topicId identifies
         * the thread.
         */
        public interface SuccessHandler { void handleJoinFireteamThreadSuccess(BnetForumRecruitmentDetail data, JoinFireteamThread loader); }

        /**
         * Topic to join; passed unchanged to the service call.
         */
        public final String m_topicId;

        /**
         * Stores the id only; the call itself is made later from startConnection.
         */
        public JoinFireteamThread(Context context, String topicId) {
            super(context);
            m_topicId = topicId;
        }

        /**
         * Forwards m_topicId with this loader, the context and a new config to
         * BnetServiceForum.JoinFireteamThread.
         */
        @Override
        protected PlatformDataToken<BnetForumRecruitmentDetail> startConnection(Context context) {
            return BnetServiceForum.JoinFireteamThread(m_topicId, this, context, this.createConnectionConfig());
        }

        // override this to handle success in a background thread
        @Override
        protected void onLoadInBackgroundWithDataSuccess(Context context, BnetForumRecruitmentDetail data) {}

        // override this to handle failure in a background thread
        @Override
        protected void onLoadInBackgroundWithDataFailure(Context context, BnetPlatformErrorCodes errorCode, String errorStatus) {}

        // override this to handle success in the foreground
        @SuppressWarnings("unchecked")
        @Override
        protected void onLoadWithDataSuccess(Context context, M model, BnetForumRecruitmentDetail data) {
            // Base success handling precedes the model dispatch.
            super.onLoadWithDataSuccess(context, model, data);

            // allow multiple ways to handle the response
            if(model instanceof BnetServiceLoaderForum.JoinFireteamThread.SuccessHandler) {
                ((BnetServiceLoaderForum.JoinFireteamThread.SuccessHandler)model).handleJoinFireteamThreadSuccess(data, this);
            } else {
                // Thrown when the model does not implement SuccessHandler, even though the request
                // itself succeeded.
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }
        }

        // override this to handle failure in the foreground
        @SuppressWarnings("unchecked")
        @Override
        protected void onLoadWithDataFailure(Context context, M model, BnetPlatformErrorCodes errorCode, String errorStatus) {
            // Base failure handling, then an optional callback; no exception on this path.
            super.onLoadWithDataFailure(context, model, errorCode, errorStatus);

            // allow multiple ways to handle the response
            if(model instanceof BnetServiceLoaderForum.JoinFireteamThread.FailureHandler) {
                ((BnetServiceLoaderForum.JoinFireteamThread.FailureHandler)model).handleJoinFireteamThreadFailure(this);
            }
        }
    }

    // ChangeLockState
    public static class ChangeLockState<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, Boolean> {
        /**
         * Gets only the loader; the handler can read m_topicId and m_newLockState from it to see
         * which change failed.
         */
        public interface FailureHandler { void handleChangeLockStateFailure(ChangeLockState loader); }
        /**
         * The Boolean result is passed as boxed, unchanged from the service call.
         */
        public interface SuccessHandler { void handleChangeLockStateSuccess(Boolean data, ChangeLockState loader); }

        /**
         * Topic whose lock state is changed; first argument of the service call.
         */
        public final String m_topicId;
        /**
         * Boxed Integer, so null is accepted here and forwarded as is; this class neither checks
         * nor maps the value.
         */
        public final Integer m_newLockState;

        /**
         * Stores both arguments in service-call order; for example new ChangeLockState(ctx, "t",
         * 1) later calls BnetServiceForum.ChangeLockState("t", 1, this, context, config).
         */
        public ChangeLockState(Context context, String topicId, Integer newLockState) {
            super(context);
            m_topicId = topicId;
            m_newLockState = newLockState;
        }

        /**
         * Hands the topic id and new lock state, then this loader, the context and a new config,
         * to BnetServiceForum.ChangeLockState.
         */
        @Override
        protected PlatformDataToken<Boolean> startConnection(Context context) {
            return BnetServiceForum.ChangeLockState(m_topicId, m_newLockState, this, context, this.createConnectionConfig());
        }

        // override this to handle success in a background thread
        @Override
        protected void onLoadInBackgroundWithDataSuccess(Context context, Boolean data) {}

        // override this to handle failure in a background thread
        @Override
        protected void onLoadInBackgroundWithDataFailure(Context context, BnetPlatformErrorCodes errorCode, String errorStatus) {}

        // override this to handle success in the foreground
        @SuppressWarnings("unchecked")
        @Override
        protected void onLoadWithDataSuccess(Context context, M model, Boolean data) {
            // Base success handling first, then dispatch on the model.
            super.onLoadWithDataSuccess(context, model, data);

            // allow multiple ways to handle the response
            if(model instanceof BnetServiceLoaderForum.ChangeLockState.SuccessHandler) {
                ((BnetServiceLoaderForum.ChangeLockState.SuccessHandler)model).handleChangeLockStateSuccess(data, this);
            } else {
                // Reached when the model lacks this loader's SuccessHandler, even if it implements
                // another loader's SuccessHandler, since each nested interface is a distinct type.
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }
        }

        // override this to handle failure in the foreground
        @SuppressWarnings("unchecked")
        @Override
        protected void onLoadWithDataFailure(Context context, M model, BnetPlatformErrorCodes errorCode, String errorStatus) {
            // The base handles the failure first; a model without FailureHandler gets no further
            // notice.
            super.onLoadWithDataFailure(context, model, errorCode, errorStatus);

            // allow multiple ways to handle the response
            if(model instanceof BnetServiceLoaderForum.ChangeLockState.FailureHandler) {
                ((BnetServiceLoaderForum.ChangeLockState.FailureHandler)model).handleChangeLockStateFailure(this);
            }
        }
    }

    // PollVote
    public static class PollVote<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, Integer> {
        /**
         * Only the loader is passed; m_topicId and m_answerSlot can be read from it.
         */
        public interface FailureHandler { void handlePollVoteFailure(PollVote loader); }
        /**
         * Delivers the Integer result from the service call unchanged.
         */
        public interface SuccessHandler { void handlePollVoteSuccess(Integer data, PollVote loader); }

        /**
         * Topic holding the poll; first argument of the service call.
         */
        public final String m_topicId;
        /**
         * Boxed Integer forwarded as is; any range check is left to the service, since none is
         * made here.
         */
        public final Integer m_answerSlot;

        /**
         * Stores topic then slot in the same order the service call uses, and performs no request.
         */
        public PollVote(Context context, String topicId, Integer answerSlot) {
            super(context);
            m_topicId = topicId;
            m_answerSlot = answerSlot;
        }

        /**
         * Forwards m_topicId and m_answerSlot, then this loader, the context and a new config, to
         * BnetServiceForum.PollVote.
         */
        @Override
        protected PlatformDataToken<Integer> startConnection(Context context) {
            return BnetServiceForum.PollVote(m_topicId, m_answerSlot, this, context, this.createConnectionConfig());
        }

        // override this to handle success in a background thread
        @Override
        protected void onLoadInBackgroundWithDataSuccess(Context context, Integer data) {}

        // override this to handle failure in a background thread
        @Override
        protected void onLoadInBackgroundWithDataFailure(Context context, BnetPlatformErrorCodes errorCode, String errorStatus) {}

        // override this to handle success in the foreground
        @SuppressWarnings("unchecked")
        @Override
        protected void onLoadWithDataSuccess(Context context, M model, Integer data) {
            // Base success handling runs before the handler check.
            super.onLoadWithDataSuccess(context, model, data);

            // allow multiple ways to handle the response
            if(model instanceof BnetServiceLoaderForum.PollVote.SuccessHandler) {
                ((BnetServiceLoaderForum.PollVote.SuccessHandler)model).handlePollVoteSuccess(data, this);
            } else {
                // Thrown on success when the model does not implement SuccessHandler.
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }
        }

        // override this to handle failure in the foreground
        @SuppressWarnings("unchecked")
        @Override
        protected void onLoadWithDataFailure(Context context, M model, BnetPlatformErrorCodes errorCode, String errorStatus) {
            // After base handling, the failure reaches the model only through FailureHandler.
            super.onLoadWithDataFailure(context, model, errorCode, errorStatus);

            // allow multiple ways to handle the response
            if(model instanceof BnetServiceLoaderForum.PollVote.FailureHandler) {
                ((BnetServiceLoaderForum.PollVote.FailureHandler)model).handlePollVoteFailure(this);
            }
        }
    }

    // MarkReplyAsAnswer
    public static class MarkReplyAsAnswer<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, Boolean> {
        /**
         * The handler gets the loader, whose two public ids show which reply and topic were
         * involved.
         */
        public interface FailureHandler { void handleMarkReplyAsAnswerFailure(MarkReplyAsAnswer loader); }
        /**
         * Boolean result from the service, passed on unchanged.
         */
        public interface SuccessHandler { void handleMarkReplyAsAnswerSuccess(Boolean data, MarkReplyAsAnswer loader); }

        /**
         * Reply to mark; first argument of the service call.
         */
        public final String m_answerPostId;
        /**
         * Topic the reply belongs to; second argument. Both are Strings, so their order is the
         * only thing that tells them apart.
         */
        public final String m_topicPostId;

        /**
         * Parameter order here, answer then topic, matches the service call, so arguments flow
         * straight through.
         */
        public MarkReplyAsAnswer(Context context, String answerPostId, String topicPostId) {
            super(context);
            m_answerPostId = answerPostId;
            m_topicPostId = topicPostId;
        }

        /**
         * Passes answer post id, topic post id, this loader, the context and a new config to
         * BnetServiceForum.MarkReplyAsAnswer.
         */
        @Override
        protected PlatformDataToken<Boolean> startConnection(Context context) {
            return BnetServiceForum.MarkReplyAsAnswer(m_answerPostId, m_topicPostId, this, context, this.createConnectionConfig());
        }

        // override this to handle success in a background thread
        @Override
        protected void onLoadInBackgroundWithDataSuccess(Context context, Boolean data) {}

        // override this to handle failure in a background thread
        @Override
        protected void onLoadInBackgroundWithDataFailure(Context context, BnetPlatformErrorCodes errorCode, String errorStatus) {}

        // override this to handle success in the foreground
        @SuppressWarnings("unchecked")
        @Override
        protected void onLoadWithDataSuccess(Context context, M model, Boolean data) {
            // Base success handling first.
            super.onLoadWithDataSuccess(context, model, data);

            // allow multiple ways to handle the response
            if(model instanceof BnetServiceLoaderForum.MarkReplyAsAnswer.SuccessHandler) {
                ((BnetServiceLoaderForum.MarkReplyAsAnswer.SuccessHandler)model).handleMarkReplyAsAnswerSuccess(data, this);
            } else {
                // A successful response with no SuccessHandler on the model ends here with an
                // exception.
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }
        }

        // override this to handle failure in the foreground
        @SuppressWarnings("unchecked")
        @Override
        protected void onLoadWithDataFailure(Context context, M model, BnetPlatformErrorCodes errorCode, String errorStatus) {
            // Base failure handling, then the optional FailureHandler callback.
            super.onLoadWithDataFailure(context, model, errorCode, errorStatus);

            // allow multiple ways to handle the response
            if(model instanceof BnetServiceLoaderForum.MarkReplyAsAnswer.FailureHandler) {
                ((BnetServiceLoaderForum.MarkReplyAsAnswer.FailureHandler)model).handleMarkReplyAsAnswerFailure(this);
            }
        }
    }

    // GetPostAndParent
    public static class GetPostAndParent<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, BnetPostSearchResponse> {
        /**
         * Failure callback with only the loader; m_childPostId identifies the request.
         */
        public interface FailureHandler { void handleGetPostAndParentFailure(GetPostAndParent loader); }
        /**
         * Receives the BnetPostSearchResponse; the other post and topic loaders below deliver the
         * same type.
         */
        public interface SuccessHandler { void handleGetPostAndParentSuccess(BnetPostSearchResponse data, GetPostAndParent loader); }

        /**
         * Post whose parent is fetched along with it; forwarded unchanged.
         */
        public final String m_childPostId;
        /**
         * Kept as a String, not a boolean, and passed through as text without parsing.
         */
        public final String m_showbanned;

        /**
         * Stores both values in service-call order and sends nothing.
         */
        public GetPostAndParent(Context context, String childPostId, String showbanned) {
            super(context);
            m_childPostId = childPostId;
            m_showbanned = showbanned;
        }

        /**
         * Forwards child post id and m_showbanned, then this loader, the context and a new config,
         * to BnetServiceForum.GetPostAndParent.
         */
        @Override
        protected PlatformDataToken<BnetPostSearchResponse> startConnection(Context context) {
            return BnetServiceForum.GetPostAndParent(m_childPostId, m_showbanned, this, context, this.createConnectionConfig());
        }

        // override this to handle success in a background thread
        @Override
        protected void onLoadInBackgroundWithDataSuccess(Context context, BnetPostSearchResponse data) {}

        // override this to handle failure in a background thread
        @Override
        protected void onLoadInBackgroundWithDataFailure(Context context, BnetPlatformErrorCodes errorCode, String errorStatus) {}

        // override this to handle success in the foreground
        @SuppressWarnings("unchecked")
        @Override
        protected void onLoadWithDataSuccess(Context context, M model, BnetPostSearchResponse data) {
            // Base success handling precedes the dispatch.
            super.onLoadWithDataSuccess(context, model, data);

            // allow multiple ways to handle the response
            if(model instanceof BnetServiceLoaderForum.GetPostAndParent.SuccessHandler) {
                ((BnetServiceLoaderForum.GetPostAndParent.SuccessHandler)model).handleGetPostAndParentSuccess(data, this);
            } else {
                // Thrown when the model does not implement SuccessHandler; a model that handles
                // several loaders needs each loader's own interface.
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }
        }

        // override this to handle failure in the foreground
        @SuppressWarnings("unchecked")
        @Override
        protected void onLoadWithDataFailure(Context context, M model, BnetPlatformErrorCodes errorCode, String errorStatus) {
            // Base failure handling, then an optional callback; missing FailureHandler means
            // silence.
            super.onLoadWithDataFailure(context, model, errorCode, errorStatus);

            // allow multiple ways to handle the response
            if(model instanceof BnetServiceLoaderForum.GetPostAndParent.FailureHandler) {
                ((BnetServiceLoaderForum.GetPostAndParent.FailureHandler)model).handleGetPostAndParentFailure(this);
            }
        }
    }

    // GetPostsThreadedPaged
    public static class GetPostsThreadedPaged<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, BnetPostSearchResponse> {
        /**
         * Carries only the loader; its eight public fields record the full query that failed.
         */
        public interface FailureHandler { void handleGetPostsThreadedPagedFailure(GetPostsThreadedPaged loader); }
        /**
         * Delivers the BnetPostSearchResponse for the requested page.
         */
        public interface SuccessHandler { void handleGetPostsThreadedPagedSuccess(BnetPostSearchResponse data, GetPostsThreadedPaged loader); }

        /**
         * Post whose replies are loaded; first argument of the service call.
         */
        public final String m_parentPostId;
        /**
         * Boxed, so null is forwarded unchanged; any default is left to the service call, since
         * none is applied here.
         */
        public final Integer m_page;
        public final Integer m_pageSize;
        public final Integer m_replySize;
        /**
         * The two Booleans sit next to each other in both the constructor and the call, so
         * swapping them compiles without error.
         */
        public final Boolean m_getParentPost;
        public final Boolean m_rootThreadMode;
        public final BnetForumPostSortEnum m_sortMode;
        /**
         * String forwarded as is, like m_showbanned in GetPostAndParent.
         */
        public final String m_showbanned;

        /**
         * Parameter order matches the service call exactly; each value is copied to the field of
         * the same name with no checks.
         */
        public GetPostsThreadedPaged(Context context, String parentPostId, Integer page, Integer pageSize, Integer replySize, Boolean getParentPost, Boolean rootThreadMode, BnetForumPostSortEnum sortMode, String showbanned) {
            super(context);
            m_parentPostId = parentPostId;
            m_page = page;
            m_pageSize = pageSize;
            m_replySize = replySize;
            m_getParentPost = getParentPost;
            m_rootThreadMode = rootThreadMode;
            m_sortMode = sortMode;
            m_showbanned = showbanned;
        }

        /**
         * Passes all eight fields in constructor order, then this loader, the context and a new
         * config, to BnetServiceForum.GetPostsThreadedPaged.
         */
        @Override
        protected PlatformDataToken<BnetPostSearchResponse> startConnection(Context context) {
            return BnetServiceForum.GetPostsThreadedPaged(m_parentPostId, m_page, m_pageSize, m_replySize, m_getParentPost, m_rootThreadMode, m_sortMode, m_showbanned, this, context, this.createConnectionConfig());
        }

        // override this to handle success in a background thread
        @Override
        protected void onLoadInBackgroundWithDataSuccess(Context context, BnetPostSearchResponse data) {}

        // override this to handle failure in a background thread
        @Override
        protected void onLoadInBackgroundWithDataFailure(Context context, BnetPlatformErrorCodes errorCode, String errorStatus) {}

        // override this to handle success in the foreground
        @SuppressWarnings("unchecked")
        @Override
        protected void onLoadWithDataSuccess(Context context, M model, BnetPostSearchResponse data) {
            // Base success handling before dispatch.
            super.onLoadWithDataSuccess(context, model, data);

            // allow multiple ways to handle the response
            if(model instanceof BnetServiceLoaderForum.GetPostsThreadedPaged.SuccessHandler) {
                ((BnetServiceLoaderForum.GetPostsThreadedPaged.SuccessHandler)model).handleGetPostsThreadedPagedSuccess(data, this);
            } else {
                // Thrown on success when the model lacks SuccessHandler.
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }
        }

        // override this to handle failure in the foreground
        @SuppressWarnings("unchecked")
        @Override
        protected void onLoadWithDataFailure(Context context, M model, BnetPlatformErrorCodes errorCode, String errorStatus) {
            // Base failure handling; only a FailureHandler model is then called back.
            super.onLoadWithDataFailure(context, model, errorCode, errorStatus);

            // allow multiple ways to handle the response
            if(model instanceof BnetServiceLoaderForum.GetPostsThreadedPaged.FailureHandler) {
                ((BnetServiceLoaderForum.GetPostsThreadedPaged.FailureHandler)model).handleGetPostsThreadedPagedFailure(this);
            }
        }
    }

    // GetTopicsPaged
    public static class GetTopicsPaged<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, BnetPostSearchResponse> {
        /**
         * The loader passed here exposes the page and filter fields, so a handler can tell which
         * page failed.
         */
        public interface FailureHandler { void handleGetTopicsPagedFailure(GetTopicsPaged loader); }
        /**
         * Success callback with the page of topics as a BnetPostSearchResponse.
         */
        public interface SuccessHandler { void handleGetTopicsPagedSuccess(BnetPostSearchResponse data, GetTopicsPaged loader); }

        /**
         * Page comes first and page size second in both the constructor and the service call; both
         * are boxed Integers, so a swap is not caught at compile time.
         */
        public final Integer m_page;
        public final Integer m_pageSize;
        public final String m_group;
        /**
         * Sort, date and category are typed enums, so only values of those enums, or null, can
         * reach the call.
         */
        public final BnetForumTopicsSortEnum m_sort;
        public final BnetForumTopicsQuickDateEnum m_quickDate;
        public final BnetForumTopicsCategoryFiltersEnum m_categoryFilter;
        /**
         * Passed through as a single String; this class does no splitting or parsing.
         */
        public final String m_tagstring;

        /**
         * Copies all seven arguments in service-call order; no request is sent.
         */
        public GetTopicsPaged(Context context, Integer page, Integer pageSize, String group, BnetForumTopicsSortEnum sort, BnetForumTopicsQuickDateEnum quickDate, BnetForumTopicsCategoryFiltersEnum categoryFilter, String tagstring) {
            super(context);
            m_page = page;
            m_pageSize = pageSize;
            m_group = group;
            m_sort = sort;
            m_quickDate = quickDate;
            m_categoryFilter = categoryFilter;
            m_tagstring = tagstring;
        }

        /**
         * Forwards all seven fields in order, then this loader, the context and a new config, to
         * BnetServiceForum.GetTopicsPaged.
         */
        @Override
        protected PlatformDataToken<BnetPostSearchResponse> startConnection(Context context) {
            return BnetServiceForum.GetTopicsPaged(m_page, m_pageSize, m_group, m_sort, m_quickDate, m_categoryFilter, m_tagstring, this, context, this.createConnectionConfig());
        }

        // override this to handle success in a background thread
        @Override
        protected void onLoadInBackgroundWithDataSuccess(Context context, BnetPostSearchResponse data) {}

        // override this to handle failure in a background thread
        @Override
        protected void onLoadInBackgroundWithDataFailure(Context context, BnetPlatformErrorCodes errorCode, String errorStatus) {}

        // override this to handle success in the foreground
        @SuppressWarnings("unchecked")
        @Override
        protected void onLoadWithDataSuccess(Context context, M model, BnetPostSearchResponse data) {
            // Base success handling runs before the check below.
            super.onLoadWithDataSuccess(context, model, data);

            // allow multiple ways to handle the response
            if(model instanceof BnetServiceLoaderForum.GetTopicsPaged.SuccessHandler) {
                ((BnetServiceLoaderForum.GetTopicsPaged.SuccessHandler)model).handleGetTopicsPagedSuccess(data, this);
            } else {
                // Thrown when the model does not implement SuccessHandler after a successful
                // response.
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }
        }

        // override this to handle failure in the foreground
        @SuppressWarnings("unchecked")
        @Override
        protected void onLoadWithDataFailure(Context context, M model, BnetPlatformErrorCodes errorCode, String errorStatus) {
            // Base failure handling first; a model without FailureHandler then gets nothing.
            super.onLoadWithDataFailure(context, model, errorCode, errorStatus);

            // allow multiple ways to handle the response
            if(model instanceof BnetServiceLoaderForum.GetTopicsPaged.FailureHandler) {
                ((BnetServiceLoaderForum.GetTopicsPaged.FailureHandler)model).handleGetTopicsPagedFailure(this);
            }
        }
    }

    // RatePost
    public static class RatePost<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, Integer> {
        /**
         * Receives only the loader; m_postId and m_rating show what was attempted.
         */
        public interface FailureHandler { void handleRatePostFailure(RatePost loader); }
        /**
         * The Integer result is passed on unchanged.
         */
        public interface SuccessHandler { void handleRatePostSuccess(Integer data, RatePost loader); }

        /**
         * Post being rated; first argument of the service call.
         */
        public final String m_postId;
        /**
         * Boxed Integer forwarded as is; this class checks no range and maps no value.
         */
        public final Integer m_rating;

        /**
         * Stores post id then rating; for example new RatePost(ctx, "p", 1) later calls
         * BnetServiceForum.RatePost("p", 1, this, context, config).
         */
        public RatePost(Context context, String postId, Integer rating) {
            super(context);
            m_postId = postId;
            m_rating = rating;
        }

        /**
         * Forwards m_postId and m_rating, then this loader, the context and a new config, to
         * BnetServiceForum.RatePost.
         */
        @Override
        protected PlatformDataToken<Integer> startConnection(Context context) {
            return BnetServiceForum.RatePost(m_postId, m_rating, this, context, this.createConnectionConfig());
        }

        // override this to handle success in a background thread
        @Override
        protected void onLoadInBackgroundWithDataSuccess(Context context, Integer data) {}

        // override this to handle failure in a background thread
        @Override
        protected void onLoadInBackgroundWithDataFailure(Context context, BnetPlatformErrorCodes errorCode, String errorStatus) {}

        // override this to handle success in the foreground
        @SuppressWarnings("unchecked")
        @Override
        protected void onLoadWithDataSuccess(Context context, M model, Integer data) {
            // Base success handling precedes the dispatch.
            super.onLoadWithDataSuccess(context, model, data);

            // allow multiple ways to handle the response
            if(model instanceof BnetServiceLoaderForum.RatePost.SuccessHandler) {
                ((BnetServiceLoaderForum.RatePost.SuccessHandler)model).handleRatePostSuccess(data, this);
            } else {
                // A successful rating still throws here when the model lacks SuccessHandler.
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }
        }

        // override this to handle failure in the foreground
        @SuppressWarnings("unchecked")
        @Override
        protected void onLoadWithDataFailure(Context context, M model, BnetPlatformErrorCodes errorCode, String errorStatus) {
            // Base failure handling, then an optional FailureHandler callback.
            super.onLoadWithDataFailure(context, model, errorCode, errorStatus);

            // allow multiple ways to handle the response
            if(model instanceof BnetServiceLoaderForum.RatePost.FailureHandler) {
                ((BnetServiceLoaderForum.RatePost.FailureHandler)model).handleRatePostFailure(this);
            }
        }
    }

    // EditPost
    public static class EditPost<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, BnetPostResponse> {
        /**
         * The handler gets the loader, from which it can reread m_postBody, for example to retry.
         */
        public interface FailureHandler { void handleEditPostFailure(EditPost loader); }
        /**
         * Delivers the BnetPostResponse returned by the service.
         */
        public interface SuccessHandler { void handleEditPostSuccess(BnetPostResponse data, EditPost loader); }

        /**
         * The request object is kept by reference, so later changes to it by the caller would show
         * when startConnection runs.
         */
        public final BnetEditPostRequest m_postBody;
        /**
         * Target post id; it comes after the body, the reverse of most loaders here, where ids
         * come first.
         */
        public final String m_postid;

        /**
         * Body then id, the same order the service call uses; nothing is validated.
         */
        public EditPost(Context context, BnetEditPostRequest postBody, String postid) {
            super(context);
            m_postBody = postBody;
            m_postid = postid;
        }

        /**
         * Passes the body and post id, then this loader, the context and a new config, to
         * BnetServiceForum.EditPost.
         */
        @Override
        protected PlatformDataToken<BnetPostResponse> startConnection(Context context) {
            return BnetServiceForum.EditPost(m_postBody, m_postid, this, context, this.createConnectionConfig());
        }

        // override this to handle success in a background thread
        @Override
        protected void onLoadInBackgroundWithDataSuccess(Context context, BnetPostResponse data) {}

        // override this to handle failure in a background thread
        @Override
        protected void onLoadInBackgroundWithDataFailure(Context context, BnetPlatformErrorCodes errorCode, String errorStatus) {}

        // override this to handle success in the foreground
        @SuppressWarnings("unchecked")
        @Override
        protected void onLoadWithDataSuccess(Context context, M model, BnetPostResponse data) {
            // Base success handling first.
            super.onLoadWithDataSuccess(context, model, data);

            // allow multiple ways to handle the response
            if(model instanceof BnetServiceLoaderForum.EditPost.SuccessHandler) {
                ((BnetServiceLoaderForum.EditPost.SuccessHandler)model).handleEditPostSuccess(data, this);
            } else {
                // Thrown on success when the model does not implement SuccessHandler.
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }
        }

        // override this to handle failure in the foreground
        @SuppressWarnings("unchecked")
        @Override
        protected void onLoadWithDataFailure(Context context, M model, BnetPlatformErrorCodes errorCode, String errorStatus) {
            // Base failure handling; a model without FailureHandler gets no callback.
            super.onLoadWithDataFailure(context, model, errorCode, errorStatus);

            // allow multiple ways to handle the response
            if(model instanceof BnetServiceLoaderForum.EditPost.FailureHandler) {
                ((BnetServiceLoaderForum.EditPost.FailureHandler)model).handleEditPostFailure(this);
            }
        }
    }

    // CreatePost
    public static class CreatePost<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, BnetPostResponse> {
        /**
         * Only the loader is passed; m_postBody is readable from it, so a handler could rebuild
         * the request.
         */
        public interface FailureHandler { void handleCreatePostFailure(CreatePost loader); }
        /**
         * Delivers the BnetPostResponse from the create call.
         */
        public interface SuccessHandler { void handleCreatePostSuccess(BnetPostResponse data, CreatePost loader); }

        /**
         * The only request argument; held by reference and not copied.
         */
        public final BnetCreatePostRequest m_postBody;

        /**
         * Stores the body; the post is sent later from startConnection.
         */
        public CreatePost(Context context, BnetCreatePostRequest postBody) {
            super(context);
            m_postBody = postBody;
        }

        /**
         * Forwards m_postBody, this loader, the context and a new config to
         * BnetServiceForum.CreatePost.
         */
        @Override
        protected PlatformDataToken<BnetPostResponse> startConnection(Context context) {
            return BnetServiceForum.CreatePost(m_postBody, this, context, this.createConnectionConfig());
        }

        // override this to handle success in a background thread
        @Override
        protected void onLoadInBackgroundWithDataSuccess(Context context, BnetPostResponse data) {}

        // override this to handle failure in a background thread
        @Override
        protected void onLoadInBackgroundWithDataFailure(Context context, BnetPlatformErrorCodes errorCode, String errorStatus) {}

        // override this to handle success in the foreground
        @SuppressWarnings("unchecked")
        @Override
        protected void onLoadWithDataSuccess(Context context, M model, BnetPostResponse data) {
            // Base success handling precedes the dispatch.
            super.onLoadWithDataSuccess(context, model, data);

            // allow multiple ways to handle the response
            if(model instanceof BnetServiceLoaderForum.CreatePost.SuccessHandler) {
                ((BnetServiceLoaderForum.CreatePost.SuccessHandler)model).handleCreatePostSuccess(data, this);
            } else {
                // Thrown when the model does not implement SuccessHandler, after the post request
                // has already succeeded.
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }
        }

        // override this to handle failure in the foreground
        @SuppressWarnings("unchecked")
        @Override
        protected void onLoadWithDataFailure(Context context, M model, BnetPlatformErrorCodes errorCode, String errorStatus) {
            // Base failure handling, then an optional callback with no exception.
            super.onLoadWithDataFailure(context, model, errorCode, errorStatus);

            // allow multiple ways to handle the response
            if(model instanceof BnetServiceLoaderForum.CreatePost.FailureHandler) {
                ((BnetServiceLoaderForum.CreatePost.FailureHandler)model).handleCreatePostFailure(this);
            }
        }
    }

    // GetPopularTags
    public static class GetPopularTags<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, List<BnetTagResponse>> {
        /**
         * Only the loader is passed; m_quantity and m_tagsSinceDate can be read from it.
         */
        public interface FailureHandler { void handleGetPopularTagsFailure(GetPopularTags loader); }
        /**
         * Receives the tag list exactly as the service call returns it.
         */
        public interface SuccessHandler { void handleGetPopularTagsSuccess(List<BnetTagResponse> data, GetPopularTags loader); }

        /**
         * Quantity is held as a String and forwarded without numeric parsing.
         */
        public final String m_quantity;
        /**
         * Date filter kept as a String; its format is not checked here.
         */
        public final String m_tagsSinceDate;

        /**
         * Stores both strings in service-call order; no request is sent.
         */
        public GetPopularTags(Context context, String quantity, String tagsSinceDate) {
            super(context);
            m_quantity = quantity;
            m_tagsSinceDate = tagsSinceDate;
        }

        /**
         * Forwards quantity and date, then this loader, the context and a new config, to
         * BnetServiceForum.GetPopularTags.
         */
        @Override
        protected PlatformDataToken<List<BnetTagResponse>> startConnection(Context context) {
            return BnetServiceForum.GetPopularTags(m_quantity, m_tagsSinceDate, this, context, this.createConnectionConfig());
        }

        // override this to handle success in a background thread
        @Override
        protected void onLoadInBackgroundWithDataSuccess(Context context, List<BnetTagResponse> data) {}

        // override this to handle success in the foreground
        @SuppressWarnings("unchecked")
        @Override
        protected void onLoadWithDataSuccess(Context context, M model, List<BnetTagResponse> data) {
            // Base success handling first; unlike the loaders above, there is no background
            // failure override in this class.
            super.onLoadWithDataSuccess(context, model, data);
            // Unlike every other loader here, a model without SuccessHandler makes this hook
            // return quietly rather than throw.
            if(model instanceof BnetServiceLoaderForum.GetPopularTags.SuccessHandler) {
                ((BnetServiceLoaderForum.GetPopularTags.SuccessHandler)model).handleGetPopularTagsSuccess(data, this);
            }
        }

        // override this to handle failure in the foreground
        @SuppressWarnings("unchecked")
        @Override
        protected void onLoadWithDataFailure(Context context, M model, BnetPlatformErrorCodes errorCode, String errorStatus) {
            // Base failure handling runs first.
            super.onLoadWithDataFailure(context, model, errorCode, errorStatus);
            // The failure reaches the model only through FailureHandler; otherwise it goes no
            // further.
            if(model instanceof BnetServiceLoaderForum.GetPopularTags.FailureHandler) {
                ((BnetServiceLoaderForum.GetPopularTags.FailureHandler)model).handleGetPopularTagsFailure(this);
            }
        }
    }

}
