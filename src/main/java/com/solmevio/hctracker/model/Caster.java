package com.solmevio.hctracker.model;

import java.util.List;
import java.util.Objects;
import java.util.UUID;

/**
 * An NTRIP caster connection as stored by CasterUtils (a JSON list in the "casters"
 * preferences): server name, host and port, account, mount point (and the mount points last read
 * from its source table), and whether it is the default one. Two casters are the same server when
 * name, host and port match.
 */
public class Caster {

    private String uid = UUID.randomUUID().toString();
    private String name;
    public String host;
    private int port;
    private String username;
    private String password;
    private String mountPoint;
    private List<String> mountPointList;
    private boolean active;
    private String sourceTable;

    public Caster() {
    }

    public Caster(String name, String host, int port, String username, String password) {
        this.name = name;
        this.host = host;
        this.port = port;
        this.username = username;
        this.password = password;
    }

    /** A new caster with its mount point and the source table it was picked from. */
    public Caster(String name, String host, int port, String username, String password, String mountPoint, String sourceTable) {
        this(name, host, port, username, password);
        this.mountPoint = mountPoint;
        this.sourceTable = sourceTable;
    }

    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    public String getHost() { return host; }
    public void setHost(String host) { this.host = host; }

    public int getPort() { return port; }
    public void setPort(int port) { this.port = port; }

    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }

    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }

    public String getMountPoint() { return mountPoint; }
    public void setMountPoint(String mountPoint) { this.mountPoint = mountPoint; }

    public List<String> getMountPointList() { return mountPointList; }
    public void setMountPointList(List<String> mountPointList) { this.mountPointList = mountPointList; }

    public boolean isActive() { return active; }
    public void setActive(boolean active) { this.active = active; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Caster)) return false;
        Caster other = (Caster) o;
        return port == other.port && Objects.equals(name, other.name) && Objects.equals(host, other.host);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, host, port);
    }
}
