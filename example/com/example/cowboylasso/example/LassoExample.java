package com.example.cowboylasso.example;

import com.example.cowboylasso.CowboyLasso;
import com.example.cowboylasso.LeadThrowManager;
import com.example.cowboylasso.client.CowboyLassoClient;
import com.example.cowboylasso.client.LeadCastMotion;
import com.example.cowboylasso.client.LeadMotion;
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
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.animal.cow.Cow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

// Does the host's part on the stand-ins: loads the mod as FML would, then plays one lasso round on
// a server and its client. Arguments: spin ticks, mob distance in blocks, leads in the stack.
public final class LassoExample {
    public static void main(String[] args) {
        int spinTicks = args.length > 0 ? Integer.parseInt(args[0]) : 20;
        int leads = args.length > 2 ? Integer.parseInt(args[2]) : 4;
        IEventBus modBus = BusBuilder.builder().build();
        new CowboyLasso(modBus);
        modBus.register(CowboyLassoClient.class);
        NeoForge.EVENT_BUS.register(CowboyLassoClient.class);
        modBus.post(new FMLClientSetupEvent());
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
        HashMap<Identifier, ItemModel> models = new HashMap<>();
        models.put(Identifier.withDefaultNamespace("lead"), (output, stack, resolver, context, level, owner, seed) -> {});
        modBus.post(new ModelEvent.ModifyBakingResult(new ModelBakery.BakingResult(models)));

        MinecraftServer server = new MinecraftServer();
        ServerLevel level = new ServerLevel();
        ServerPlayer player = new ServerPlayer(level);
        ItemStack stack = new ItemStack(Items.LEAD, leads);
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        player.setYRot(-90.0F);
        server.getPlayerList().placeNewPlayer(player);
        Cow cow = new Cow(EntityType.COW, level);
        cow.setPos(new Vec3(args.length > 1 ? Double.parseDouble(args[1]) : 8.0, 0.0, 0.0));
        level.addFreshEntity(cow);
        Minecraft client = Minecraft.getInstance();
        client.level = new ClientLevel();
        AbstractClientPlayer you = new AbstractClientPlayer(client.level);
        you.setId(player.getId());
        you.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.LEAD, leads));
        client.level.addFreshEntity(you);
        AvatarRenderState state = new AvatarRenderState();
        state.id = you.getId();

        NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(you, InteractionHand.MAIN_HAND));
        System.out.println("aim check let the spin start: " + you.isUsingItem());
        // The client sends the use on to the server only when it started the spin.
        if (you.isUsingItem()) NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, InteractionHand.MAIN_HAND));
        ThrownLeadEntity lead = null, copy = null;
        boolean returned = false;
        for (int tick = 1; tick <= spinTicks + 1 || lead != null || LeadCastMotion.hasActiveCast(you); tick++) {
            if (tick == spinTicks + 1) {
                player.releaseUsingItem();
                you.releaseUsingItem();
                lead = LeadThrowManager.getActive(player);
                System.out.println("thrown: " + (lead != null));
            }
            level.getAllEntities().forEach(Entity::tick);
            NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(server));
            // The network's part: a client copy of the flying lead under the same id, with its synced values.
            if (lead != null && copy == null) {
                copy = new ThrownLeadEntity(CowboyLasso.THROWN_LEAD.get(), client.level);
                copy.setId(lead.getId());
                client.level.addFreshEntity(copy);
            }
            if (lead != null) {
                copy.getEntityData().assignValues(lead.getEntityData().getNonDefaultValues());
                returned |= lead.isReturning();
                if (lead.isRemoved()) {
                    copy.discard();
                    lead = null;
                }
            }
            client.level.entitiesForRendering().forEach(Entity::tick);
            NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
            state.ageInTicks = you.tickCount;
            LeadMotion.Snapshot spin = LeadMotion.sample(state, HumanoidArm.RIGHT);
            LeadCastMotion.Snapshot cast = LeadCastMotion.sample(state, HumanoidArm.RIGHT);
            if (tick % 5 == 0) System.out.printf("tick %d: %s%n  %s%n  %s%n", tick, spin, cast, LeadCastMotion.firstPersonPose(spin, cast));
        }
        System.out.printf("turned back: %s%nmob leashed to the player: %s%nleads left: %d%n", returned, cow.getLeashHolder() == player, stack.getCount());
    }
}
