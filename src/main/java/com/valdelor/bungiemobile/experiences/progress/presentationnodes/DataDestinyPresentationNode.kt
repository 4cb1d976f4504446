/*
 * Gathers everything needed to show one Destiny presentation node: its definition, its live
 * component, an optional objective definition, child nodes and collectibles. The companion
 * newInstance resolves the definitions from DefinitionCaches and picks this node's component out
 * of a map keyed by node hash. Progress is fixed once at construction, while childNodes and
 * collectibles are rebuilt on every read from the application's definition caches. ChildNode takes
 * its progress either from a visible objective or from counts of craftable items.
 * createCollectible wraps a collectible's definition, its component and a consolidated item
 * response into one Collectible.
 */
package com.valdelor.bungiemobile.experiences.progress.presentationnodes

import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.utilities.interfaces.IProgressionProvider
import com.valdelor.bungienet.platform.codegen.contracts.collectibles.BnetDestinyCollectibleComponent
import com.valdelor.bungienet.platform.codegen.contracts.collectibles.BnetDestinyCollectibleDefinition
import com.valdelor.bungienet.platform.codegen.contracts.craftables.BnetDestinyCraftableComponent
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyObjectiveDefinition
import com.valdelor.bungienet.platform.codegen.contracts.presentation.BnetDestinyPresentationNodeComponent
import com.valdelor.bungienet.platform.codegen.contracts.presentation.BnetDestinyPresentationNodeDefinition
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetDestinyCollectibleNodeDetailResponse
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyCollectibleState
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyPresentationNodeState
import com.valdelor.core.data.DefinitionCaches
import com.valdelor.core.data.components.ConsolidatedResponseUtils
import com.valdelor.core.data.defined.BnetDestinyConsolidatedItemResponseDefined
import com.valdelor.core.data.defined.D2ItemDefinitionFlags

/**
 * An object containing all the data necessary to display a DestinyPresentationNode.
 */
class DataDestinyPresentationNode private constructor (
    val nodeHash: Long,
    val nodeDefinition: BnetDestinyPresentationNodeDefinition,
    val nodeComponent: BnetDestinyPresentationNodeComponent?,
    private val nodeComponents: Map<Long, BnetDestinyPresentationNodeComponent>?,
    private val nodeDetailResponse: BnetDestinyCollectibleNodeDetailResponse?,
    private val objectiveDefinition: BnetDestinyObjectiveDefinition?,
) : IProgressionProvider {
    /**
     * Both values are set once in init and never change, so a new instance is needed to reflect
     * new component data.
     */
    private val progress: Int?
    private val progressMax: Int?
    override fun getProgress(): Int? = progress
    override fun getProgressMax(): Int? = progressMax

    /**
     * A node with no component counts as visible; only an explicit Invisible state hides it.
     */
    val isVisible: Boolean
        get() = !(this.nodeComponent?.state?.contains(BnetDestinyPresentationNodeState.Invisible) ?: false)

    /**
     * True only when the definition carried an objectiveHash that newInstance resolved, whether or
     * not a live component exists.
     */
    val hasProgress: Boolean
        get() = this.objectiveDefinition != null

    val childNodes: List<ChildNode>?
        get() {
            // This getter builds a new list on every read and gives null when the definition has
            // no children or no presentation node list.
            val cache = BnetApp.get(null).destinyDataManager().definitionCaches
            val children = this.nodeDefinition.children ?: return null
            val presentationNodes = children.presentationNodes ?: return null
            val childNodes = mutableListOf<ChildNode>()
            for (childPresentationNodeReference in presentationNodes) {
                // Each child receives the whole component map so it can look up its own component
                // and its children's components; references with a null hash come back null and
                // are skipped.
                val child = ChildNode.newInstance(childPresentationNodeReference.presentationNodeHash, cache, this.nodeComponents)
                if (child != null) {
                    childNodes.add(child)
                }
            }
            return childNodes
        }

    val collectibles: List<Collectible>?
        get() {
            // Like childNodes, this list is rebuilt on each read, and null collectible hashes are
            // dropped before createCollectible runs.
            val cache = BnetApp.get(null).destinyDataManager().definitionCaches
            val children = this.nodeDefinition.children ?: return null
            val collectibleList = children.collectibles ?: return null
            val collectibleHashList = collectibleList.mapNotNull { it.collectibleHash }
            return collectibleHashList.map { createCollectible(it, this.nodeDetailResponse, cache) }
        }

    init {
        this.progress = this.nodeComponent?.objective?.progress
        // The component's completion value wins and the definition's is the fallback; for example,
        // a null component value with a definition value of 10 gives progressMax 10, while
        // progress stays null if there is no component.
        this.progressMax = this.nodeComponent?.objective?.completionValue?: this.objectiveDefinition?.completionValue
    }


    /**
     * isCrafting and craftableItemComponents can be set only through this constructor; newInstance
     * leaves them at their defaults.
     */
    class ChildNode (
        val nodeHash: Long,
        val nodeDefinition: BnetDestinyPresentationNodeDefinition,
        val objectiveDefinition: BnetDestinyObjectiveDefinition?,
        val nodeComponent: BnetDestinyPresentationNodeComponent?,
        val childNodeComponents: Map<Long, BnetDestinyPresentationNodeComponent>? = null,
        private val isCrafting: Boolean = false,
        private val craftableItemComponents: List<BnetDestinyCraftableComponent>? = null
    ) : IProgressionProvider {
        private val progress: Int?
        private val progressMax: Int?
        override fun getProgress(): Int? = progress
        override fun getProgressMax(): Int? = progressMax
        /**
         * This initializer runs before the init block below because Kotlin runs initializers in
         * text order; moved below init, it would reset the crafted count to 0.
         */
        private var craftablesUnlocked: Int = 0

        init {
            if (isCrafting) {
                val mcomponents: List<BnetDestinyCraftableComponent> = craftableItemComponents ?: listOf()
                // A component counts as unlocked only when its failed list exists and is empty,
                // since a null list gives null size, which is not 0.
                craftablesUnlocked = mcomponents.count { it.failedRequirementIndexes?.size == 0 }
            }
            // Only an objective marked visible true is used; otherwise crafting nodes report
            // counts, e.g. 3 of 5 components unlocked gives 3/5, and other nodes report 0/0.
            val objectiveVisible = this.nodeComponent?.objective?.visible == true
            this.progress = if (objectiveVisible) this.nodeComponent?.objective?.progress else {
                if (isCrafting) craftablesUnlocked else 0
            }
            this.progressMax = if (objectiveVisible) nodeComponent?.objective?.completionValue else {
                // With isCrafting set but a null component list, progress is 0 and progressMax is
                // null.
                if (isCrafting) craftableItemComponents?.size else 0
            }
        }

        /**
         * Unlike isVisible, a missing component means not obscured.
         */
        val isObscured: Boolean
            get() = this.nodeComponent?.state?.contains(BnetDestinyPresentationNodeState.Obscured) ?: false

        val isVisible: Boolean
            get() = !(this.nodeComponent?.state?.contains(BnetDestinyPresentationNodeState.Invisible) ?: false)

        /** Determines if this node has a completed child node */
        val hasCompletedChildNode: Boolean
            get() {
                // False when the definition lists no child nodes.
                val children = this.nodeDefinition.children ?: return false
                val presentationNodes = children.presentationNodes ?: return false
                var hasCompletedNodes = false
                for (childPresentationNodeDefinition in presentationNodes) {
                    // Children with no hash or no component in childNodeComponents are skipped, so
                    // the result is true only if some known child has objective complete set to
                    // true.
                    val childNodeHash = childPresentationNodeDefinition.presentationNodeHash ?: continue
                    val childNodeComponent = this.childNodeComponents?.get(childNodeHash) ?: continue
                    hasCompletedNodes = hasCompletedNodes || childNodeComponent.objective?.complete == true
                }
                return hasCompletedNodes
            }

        companion object {
            fun newInstance(
                nodeHash: Long?,
                databaseCache: DefinitionCaches,
                nodeComponents: Map<Long, BnetDestinyPresentationNodeComponent>?
            ): ChildNode? {
                // Returning null here is how the parent's childNodes skips references without a
                // hash.
                if (nodeHash == null) return null

                val nodeComponent = nodeComponents?.get(nodeHash)
                val nodeDefinition = databaseCache.getDestinyPresentationNodeDefinition(nodeHash)

                // Get this child's objective definition if it has one
                var objectiveDefinition: BnetDestinyObjectiveDefinition? = null
                // The !! reads the property a second time after the null check.
                if (nodeDefinition.objectiveHash != null) {
                    objectiveDefinition = databaseCache.getDestinyObjectiveDefinition(nodeDefinition.objectiveHash!!)
                }

                // Get component info for nodes that are children of this node
                var childNodeComponents: MutableMap<Long, BnetDestinyPresentationNodeComponent>? = null
                // The map stays null when there is no component map or no child nodes; otherwise
                // it holds only the children found in nodeComponents and may be empty.
                if (nodeComponents != null && nodeDefinition.children?.presentationNodes?.isNotEmpty() == true) {
                    childNodeComponents = mutableMapOf()
                    for (child in nodeDefinition.children!!.presentationNodes!!) {
                        val childNodeHash = child.presentationNodeHash ?: continue
                        val childNodeComponent = nodeComponents[childNodeHash] ?: continue

                        childNodeComponents[childNodeHash] = childNodeComponent
                    }
                 }

                // The crafting arguments are left at their defaults, so progress comes from the
                // objective or is 0/0.
                return ChildNode(
                    nodeHash = nodeHash,
                    nodeDefinition = nodeDefinition,
                    objectiveDefinition = objectiveDefinition,
                    nodeComponent = nodeComponent,
                    childNodeComponents = childNodeComponents
                )
            }
        }
    }

    /**
     * Pairs a collectible definition with its live component and the consolidated item built by
     * createCollectible.
     */
    class Collectible(
        val definition: BnetDestinyCollectibleDefinition,
        private val collectibleComponent: BnetDestinyCollectibleComponent?,
        private val obscuredOverrideItemDefinition: BnetDestinyInventoryItemDefinition?,
        val itemDefined: BnetDestinyConsolidatedItemResponseDefined,
    ) {

        /**
         * Delegates to the item definition held inside the consolidated item response.
         */
        val itemDefinition: BnetDestinyInventoryItemDefinition
            get() = itemDefined.m_itemDefinition

        // Helper properties
        val isAcquired: Boolean
            get() = !(collectibleComponent?.state?.contains(BnetDestinyCollectibleState.NotAcquired) ?: true)

        val isVisible: Boolean
            get() = !(collectibleComponent?.state?.contains(BnetDestinyCollectibleState.Invisible) ?: false)

        /**
         * False when there is no component or when its state lacks Obscured.
         */
        val isObscured: Boolean
            get() = collectibleComponent?.state?.contains(BnetDestinyCollectibleState.Obscured) ?: false
    }


    companion object {
        /**
         * When no component map is passed, nodeComponent is null, so the node reads as visible,
         * with null progress and a progressMax taken only from the objective definition.
         */
        fun newInstance(
            nodeHash: Long,
            databaseCache: DefinitionCaches,
            nodeComponents: Map<Long, BnetDestinyPresentationNodeComponent>? = null,
            nodeDetailResponse: BnetDestinyCollectibleNodeDetailResponse? = null,
        ): DataDestinyPresentationNode {
            val nodeDefinition = databaseCache.getDestinyPresentationNodeDefinition(nodeHash)

            // Get this node's objective definition if it has one
            var objectiveDefinition: BnetDestinyObjectiveDefinition? = null
            if (nodeDefinition.objectiveHash != null) {
                objectiveDefinition = databaseCache.getDestinyObjectiveDefinition(nodeDefinition.objectiveHash!!)
            }

            // The same map is kept on the instance so childNodes can resolve components for the
            // children later.
            val nodeComponent = nodeComponents?.get(nodeHash)

            return DataDestinyPresentationNode(
                nodeHash = nodeHash,
                nodeDefinition = nodeDefinition,
                nodeComponent = nodeComponent,
                nodeComponents = nodeComponents,
                nodeDetailResponse = nodeDetailResponse,
                objectiveDefinition = objectiveDefinition,
            )
        }

         fun createCollectible(collectibleHash: Long,
                               nodeDetailResponse: BnetDestinyCollectibleNodeDetailResponse?,
                               definitionCaches: DefinitionCaches) : Collectible {

            // The component is looked up in a nested chain inside the detail response; a null
            // anywhere in that chain gives a null component.
            val collectibleComponent: BnetDestinyCollectibleComponent? = nodeDetailResponse?.collectibles?.data?.collectibles?.get(collectibleHash)
            val collectibleDefinition = definitionCaches.getDestinyCollectibleDefinition(collectibleHash)

            // A definition with no itemHash falls back to 0L, which is passed on to the
            // consolidated response.
            val itemHash = collectibleDefinition.itemHash ?: 0L

            // Retrieve item definition for obscured collectibles
            val obscuredItemDefinition = if (collectibleComponent?.state?.contains(BnetDestinyCollectibleState.Obscured) == true && collectibleDefinition.stateInfo?.obscuredOverrideItemHash != null) {
                    definitionCaches.getItemDefinition(collectibleDefinition.stateInfo!!.obscuredOverrideItemHash!!)
                } else {
                    null
                }

            // The item response is built from the collectible's item hash and the detail
            // response's item components, with the remaining optional arguments left null and
            // empty flags.
            val responseDefined = BnetDestinyConsolidatedItemResponseDefined(
                itemHash,
                ConsolidatedResponseUtils.consolidateItemHash(itemHash, nodeDetailResponse?.collectibleItemComponents),
                null,
                D2ItemDefinitionFlags.none(),
                definitionCaches,
                null
            )
             // The collectible component and definition are attached after construction because
             // the constructor call above does not take them.
             responseDefined.m_collectibleComponent = collectibleComponent
            responseDefined.m_collectibleDefinition = collectibleDefinition

            return Collectible(
                definition = collectibleDefinition,
                collectibleComponent = collectibleComponent,
                obscuredOverrideItemDefinition = obscuredItemDefinition,
                itemDefined = responseDefined,
            )
        }
    }
}
