/*
 * Runs the mod's server and client logic side by side in one process. The static block builds a
 * mod bus, constructs the mod, then posts client setup, renderer registration and a baking result
 * that holds a lead model, so every registration exists before any round starts. Each instance
 * holds a server player and a client player that share one id. tick() advances the server, copies
 * the active thrown lead into the client level, then advances the client and the render state.
 * main spins, releases and prints the spin and cast samples on every fifth tick.
 */
package com.example.cowboylasso.example;

import static net.minecraft.world.InteractionHand.MAIN_HAND;

import com.example.cowboylasso.*;
import com.example.cowboylasso.client.*;
import com.example.cowboylasso.entity.ThrownLeadEntity;

import java.util.HashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.renderer.item.ItemModel;
import net.minecraft.client.resources.model.ModelBakery;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.animal.cow.Cow;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

// The host's part on the stand-ins: loads the mod as FML would, and plays a lasso round on a
// server and its client. Arguments: spin ticks, mob distance, leads.
public final class LassoExample {
    public static final EntityRenderersEvent.RegisterRenderers RENDERERS = new EntityRenderersEvent.RegisterRenderers();
    /**
     * The baking event receives this map; the tests expect its lead entry to be a LeadItemModel
     * afterwards, in place of the do-nothing model put here.
     */
    public static final HashMap<Identifier, ItemModel> MODELS = new HashMap<>();
    public final MinecraftServer server = new MinecraftServer();
    public final ServerLevel level = new ServerLevel();
    public final ServerPlayer player = new ServerPlayer(level);
    public final AbstractClientPlayer you = new AbstractClientPlayer(new ClientLevel());
    /**
     * Render state of the client player; LeadMotion and LeadCastMotion sample it by id and age.
     */
    public final AvatarRenderState state = new AvatarRenderState();
    /**
     * Client mirror of the server's active lead; null while none flies.
     */
    private ThrownLeadEntity copy;

    static {
        // FML's part: the @Mod class, the client subscriber on both buses, and client loading.
        var modBus = BusBuilder.builder().build();
        new CowboyLasso(modBus);
        modBus.register(CowboyLassoClient.class);
        NeoForge.EVENT_BUS.register(CowboyLassoClient.class);
        modBus.post(new FMLClientSetupEvent());
        modBus.post(RENDERERS);
        MODELS.put(Identifier.withDefaultNamespace("lead"), (output, stack, resolver, context, level, owner, seed) -> {});
        modBus.post(new ModelEvent.ModifyBakingResult(new ModelBakery.BakingResult(MODELS)));
    }

    // A player facing +x joins with the stack, and the client copies it under the same id.
    public LassoExample(ItemStack stack) {
        player.setItemInHand(MAIN_HAND, stack);
        // A yaw of -90 degrees faces +x, so mobs placed by cowAt lie straight ahead.
        player.setYRot(-90.0F);
        server.getPlayerList().placeNewPlayer(player);
        // The client player takes the server id, so the lead's synced owner id and the motion
        // tracks keyed by id both resolve to it.
        you.setId(player.getId());
        // The client gets its own stack of the same size, separate from the server's.
        you.setItemInHand(MAIN_HAND, new ItemStack(Items.LEAD, stack.getCount()));
        (Minecraft.getInstance().level = (ClientLevel) you.level()).addFreshEntity(you);
        state.id = you.getId();
    }

    /**
     * Returns the result the handlers chose for the use; on the client, CONSUME means the spin
     * began.
     */
    public InteractionResult click(Player who, InteractionHand hand) {
        return NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(who, hand)).getCancellationResult();
    }

    public Cow cowAt(double distance) {
        Cow cow = new Cow(EntityType.COW, level);
        cow.setPos(new Vec3(distance, 0.0, 0.0));
        level.addFreshEntity(cow);
        return cow;
    }

    public void tick() {
        // Server entities tick first, so the lead moves, leashes or ends before the tick event and
        // before it is copied.
        level.getAllEntities().forEach(Entity::tick);
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(server));
        // The network's part: the client copies the flying lead, its id and its synced values.
        ThrownLeadEntity lead = LeadThrowManager.getActive(player);
        // The copy is made once, on the first tick with an active lead, and keeps the server
        // lead's id.
        if (lead != null && copy == null) {
            copy = new ThrownLeadEntity(CowboyLasso.THROWN_LEAD.get(), you.level());
            copy.setId(lead.getId());
            you.level().addFreshEntity(copy);
        }
        // Only values that differ from their defaults are copied; the copy starts at the same
        // defaults, so the rest already match.
        if (lead != null) copy.getEntityData().assignValues(lead.getEntityData().getNonDefaultValues());
        // Once the server lead is gone the copy is discarded, which ends the client's flying lead.
        if (lead == null && copy != null) {
            copy.discard();
            copy = null;
        }
        ((ClientLevel) you.level()).entitiesForRendering().forEach(Entity::tick);
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        // Whole ticks, so the render age runs on the same clock as the tickCount the client tracks
        // use.
        state.ageInTicks = you.tickCount;
    }

    public static void main(String[] args) {
        // Defaults: 20 spin ticks, a mob 8 blocks away, 4 leads.
        int spinTicks = args.length > 0 ? Integer.parseInt(args[0]) : 20;
        ItemStack stack = new ItemStack(Items.LEAD, args.length > 2 ? Integer.parseInt(args[2]) : 4);
        LassoExample round = new LassoExample(stack);
        Cow cow = round.cowAt(args.length > 1 ? Double.parseDouble(args[1]) : 8.0);
        // The client sends the use on only when it started the spin.
        if (round.click(round.you, MAIN_HAND) == InteractionResult.CONSUME) round.click(round.player, MAIN_HAND);
        System.out.println("aim check let the spin start: " + round.you.isUsingItem());
        ThrownLeadEntity lead = null;
        boolean returned = false;
        // Runs through the release tick, then while the lead exists or the client cast lasts; with
        // 20 spin ticks the release falls on tick 21.
        for (int tick = 1; tick <= spinTicks + 1 || lead != null && !lead.isRemoved() || LeadCastMotion.hasActiveCast(round.you); tick++) {
            // Both players release before that tick runs, so the spin lasts exactly spinTicks
            // ticks.
            if (tick == spinTicks + 1) {
                round.player.releaseUsingItem();
                round.you.releaseUsingItem();
                System.out.println("thrown: " + ((lead = LeadThrowManager.getActive(round.player)) != null));
            }
            round.tick();
            // Kept as a flag because the lead is removed once it comes back.
            returned |= lead != null && lead.isReturning();
            if (tick % 5 > 0) continue;
            var spin = LeadMotion.sample(round.state, HumanoidArm.RIGHT);
            var cast = LeadCastMotion.sample(round.state, HumanoidArm.RIGHT);
            System.out.printf("tick %d: %s%n  %s%n  %s%n", tick, spin, cast, LeadCastMotion.firstPersonPose(spin, cast));
        }
        // The count is of the server's stack, so a catch outside creative lowers it by one.
        System.out.printf("turned back: %s%nmob leashed to the player: %s%nleads left: %d%n", returned, cow.getLeashHolder() == round.player, stack.getCount());
    }
}
