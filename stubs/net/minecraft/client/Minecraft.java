// Stand-in for Minecraft.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.*;
import com.mojang.brigadier.CommandDispatcher;
import net.minecraft.ReportedException;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.screens.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.commands.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.*;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModLoader;

import java.awt.image.BufferedImage;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.*;

/**
 * The client: its window, screens and input, and the world's server while a world is open (one
 * process, so the client sees the server's entities directly).
 */
public class Minecraft {
    /**
     * The GUI size and scale are fixed here, whereas Minecraft derives them from the window size
     * and the GUI scale option.
     */
    public static final int GUI_WIDTH = 427, GUI_HEIGHT = 240, GUI_SCALE = 2;
    public static final UUID PLAYER_ID = UUID.nameUUIDFromBytes("OfflinePlayer:Player".getBytes());
    private static Minecraft instance;

    public final Font f_91062_ = new Font();
    private final SoundManager soundManager = new SoundManager();
    private final Window window = new Window(GUI_WIDTH * GUI_SCALE, GUI_HEIGHT * GUI_SCALE);
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
    public final Path gameDir;
    private final PrintStream log;
    public Screen screen;
    public MinecraftServer server;
    public ServerPlayer player;
    private CommandDispatcher<CommandSourceStack> clientCommands;
    public int mouseX, mouseY;
    public BufferedImage frame;
    public int verticesDrawn;
    public boolean running = true;
    public int exitStatus;

    public Minecraft(Path gameDir, PrintStream log) {
        instance = this;
        this.gameDir = gameDir;
        this.log = log;
        SoundEvent.PLAYED.clear();
        ModLoader.load(gameDir, Dist.CLIENT);
        EntityRendererProvider.Context context = new EntityRendererProvider.Context();
        EntityRenderers.PROVIDERS.forEach((type, provider) -> renderers.put(type, provider.create(context)));
        m_91152_(new TitleScreen());
    }

    public static Minecraft m_91087_() { return instance; }
    public SoundManager m_91106_() { return soundManager; }
    public Window m_91268_() { return window; }

    public void m_91152_(Screen next) {
        if (next == null && server == null) next = new TitleScreen();
        // A screen swapped in by a listener is not used here, unlike Forge's setScreen, which
        // opens the event's new screen.
        if (MinecraftForge.EVENT_BUS.post(new ScreenEvent.Opening(screen, next))) return;
        screen = next;
        if (next != null) {
            next.init(this, GUI_WIDTH, GUI_HEIGHT);
            MinecraftForge.EVENT_BUS.post(new ScreenEvent.Init.Post(next));
        }
    }

    public void openWorld() {
        server = new MinecraftServer(gameDir.resolve("saves/world"));
        player = server.join(PLAYER_ID, 0.5, 64, 0.5);
        clientCommands = new CommandDispatcher<>();
        MinecraftForge.EVENT_BUS.post(new RegisterClientCommandsEvent(clientCommands));
        m_91152_(null);
    }

    public void leaveWorld() {
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        server.stop();
        server = null;
        player = null;
        m_91152_(new TitleScreen());
    }

    public void respawn() {
        player.setHealth(player.getMaxHealth());
        // Heals and moves the same player to a fixed point, where Minecraft respawns by making a
        // new player entity at the spawn point.
        player.m_7678_(0.5, 64, 0.5, 0, 0);
        m_91152_(null);
    }

    public void stop(int status) {
        running = false;
        exitStatus = status;
    }

    /**
     * A chat line: "/..." goes to the client's commands when one has that name, else to the server's.
     * Returns what the command said, then its result.
     */
    public List<String> chat(String line) {
        List<String> output = new ArrayList<>();
        String command = line.substring(1);
        boolean client = clientCommands.has(command.split(" ")[0]);
        int result = Commands.perform(client ? clientCommands : server.commands.dispatcher, new CommandSourceStack(player, output), command);
        output.add("(result " + result + ")");
        return output;
    }

    public void tick() {
        try {
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
            if (screen != null) screen.tick();
            if (server != null && (screen == null || !screen.isPauseScreen())) server.tick();
            checkDeath();
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        } catch (ReportedException e) {
            // Prints the report to the log, where Minecraft saves it to a file in its
            // crash-reports folder.
            log.println(e.getReport().getFriendlyReport());
            stop(-1);
        }
    }

    private void checkDeath() {
        if (player != null && !player.m_6084_() && !(screen instanceof DeathScreen)) m_91152_(new DeathScreen());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void frame() {
        checkDeath();
        frame = new BufferedImage(GUI_WIDTH * GUI_SCALE, GUI_HEIGHT * GUI_SCALE, BufferedImage.TYPE_INT_ARGB);
        GuiGraphics graphics = new GuiGraphics(frame, GUI_SCALE);
        graphics.m_280509_(0, 0, GUI_WIDTH, GUI_HEIGHT, server == null ? 0xFF2B1E14 : 0xFF7BA4FF);
        BufferBuilder buffer = new BufferBuilder();
        if (server != null) {
            for (Entity e : player.m_9236_().m_6443_(Entity.class, null, e -> e != player)) {
                EntityRenderer renderer = renderers.get(e.type);
                if (renderer == null) throw new IllegalStateException("No renderer registered for " + e.type);
                // Each entity gets a fresh identity pose, without the camera-relative translation
                // that Minecraft's render dispatcher applies first.
                renderer.render(e, new PoseStack(), buffer);
            }
        }
        verticesDrawn = buffer.vertices;
        if (screen != null) {
            if (!MinecraftForge.EVENT_BUS.post(new ScreenEvent.Render.Pre(screen, graphics, mouseX, mouseY))) {
                screen.render(graphics, mouseX, mouseY);
            }
            MinecraftForge.EVENT_BUS.post(new ScreenEvent.Render.Post(screen, graphics, mouseX, mouseY));
        }
        if (window.shouldClose()) stop(0);
    }

    public void click(int x, int y) {
        mouseX = x;
        mouseY = y;
        if (screen != null && !MinecraftForge.EVENT_BUS.post(new ScreenEvent.MouseButtonPressed.Pre(screen, x, y))) {
            screen.mouseClicked(x, y);
        }
    }

    public void key(int key) {
        if (screen != null && !MinecraftForge.EVENT_BUS.post(new ScreenEvent.KeyPressed.Pre(screen, key))) {
            screen.keyPressed(key);
        }
    }

    public int close() {
        if (server != null) leaveWorld();
        window.close();
        return exitStatus;
    }
}
