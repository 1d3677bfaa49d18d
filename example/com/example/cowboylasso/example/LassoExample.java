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
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.animal.cow.Cow;
import net.minecraft.world.item.*;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.*;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

// Does the host's part on the stand-ins: loads the mod as FML would, then plays lasso rounds on a
// server and its client. Arguments: spin ticks, mob distance in blocks, leads in the stack.
public final class LassoExample {
    public static final IEventBus MOD_BUS = BusBuilder.builder().build();
    public final MinecraftServer server = new MinecraftServer();
    public final ServerLevel level = new ServerLevel();
    public final ServerPlayer player = new ServerPlayer(level);
    public final ClientLevel clientLevel = new ClientLevel();
    public final AbstractClientPlayer you = new AbstractClientPlayer(clientLevel);
    public final AvatarRenderState state = new AvatarRenderState();
    private ThrownLeadEntity copy;

    static {
        // FML constructs the @Mod class and registers the client's @EventBusSubscriber on both buses.
        new CowboyLasso(MOD_BUS);
        MOD_BUS.register(CowboyLassoClient.class);
        NeoForge.EVENT_BUS.register(CowboyLassoClient.class);
        MOD_BUS.post(new FMLClientSetupEvent());
    }

    // A player facing +x with the stack in hand joins, and the client gets its copy under the same id.
    public LassoExample(ItemStack stack) {
        player.setItemInHand(MAIN_HAND, stack);
        player.setYRot(-90.0F);
        server.getPlayerList().placeNewPlayer(player);
        Minecraft.getInstance().level = clientLevel;
        you.setId(player.getId());
        you.setItemInHand(MAIN_HAND, new ItemStack(Items.LEAD, stack.getCount()));
        clientLevel.addFreshEntity(you);
        state.id = you.getId();
    }

    public void tick() {
        level.getAllEntities().forEach(Entity::tick);
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(server));
        // The network's part: the client copies the flying lead under the same id, with its synced values.
        ThrownLeadEntity lead = LeadThrowManager.getActive(player);
        if (lead != null && copy == null) {
            copy = new ThrownLeadEntity(CowboyLasso.THROWN_LEAD.get(), clientLevel);
            copy.setId(lead.getId());
            clientLevel.addFreshEntity(copy);
        }
        if (lead != null) copy.getEntityData().assignValues(lead.getEntityData().getNonDefaultValues());
        if (lead == null && copy != null) {
            copy.discard();
            copy = null;
        }
        clientLevel.entitiesForRendering().forEach(Entity::tick);
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        state.ageInTicks = you.tickCount;
    }

    public static void main(String[] args) {
        int spinTicks = args.length > 0 ? Integer.parseInt(args[0]) : 20;
        MOD_BUS.post(new EntityRenderersEvent.RegisterRenderers());
        HashMap<Identifier, ItemModel> models = new HashMap<>();
        models.put(Identifier.withDefaultNamespace("lead"), (output, stack, resolver, context, level, owner, seed) -> {});
        MOD_BUS.post(new ModelEvent.ModifyBakingResult(new ModelBakery.BakingResult(models)));
        ItemStack stack = new ItemStack(Items.LEAD, args.length > 2 ? Integer.parseInt(args[2]) : 4);
        LassoExample round = new LassoExample(stack);
        Cow cow = new Cow(EntityType.COW, round.level);
        cow.setPos(new Vec3(args.length > 1 ? Double.parseDouble(args[1]) : 8.0, 0.0, 0.0));
        round.level.addFreshEntity(cow);

        NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(round.you, MAIN_HAND));
        System.out.println("aim check let the spin start: " + round.you.isUsingItem());
        // The client sends the use on to the server only when it started the spin.
        if (round.you.isUsingItem()) NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(round.player, MAIN_HAND));
        ThrownLeadEntity lead = null;
        boolean returned = false;
        for (int tick = 1; tick <= spinTicks + 1 || lead != null && !lead.isRemoved() || LeadCastMotion.hasActiveCast(round.you); tick++) {
            if (tick == spinTicks + 1) {
                round.player.releaseUsingItem();
                round.you.releaseUsingItem();
                System.out.println("thrown: " + ((lead = LeadThrowManager.getActive(round.player)) != null));
            }
            round.tick();
            returned |= lead != null && lead.isReturning();
            var spin = LeadMotion.sample(round.state, HumanoidArm.RIGHT);
            var cast = LeadCastMotion.sample(round.state, HumanoidArm.RIGHT);
            if (tick % 5 == 0) System.out.printf("tick %d: %s%n  %s%n  %s%n", tick, spin, cast, LeadCastMotion.firstPersonPose(spin, cast));
        }
        System.out.printf("turned back: %s%nmob leashed to the player: %s%nleads left: %d%n", returned, cow.getLeashHolder() == round.player, stack.getCount());
    }
}
