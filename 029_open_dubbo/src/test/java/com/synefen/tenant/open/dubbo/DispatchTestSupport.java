/*
 * Sets up the fixtures that the attendance, room and roll-call tests need, and reads back what the
 * code under test published to Kafka. user builds an in-memory caller. employee and station save
 * documents through the injected repositories, and station also inserts a summary row with
 * jdbcTemplate. records repeats readRecords until records with the key appear. Each read opens its
 * own consumer, reads every partition of the topic from the start up to the end offsets seen at
 * that moment, and keeps only the records whose key matches.
 */
package com.synefen.tenant.open.dubbo;

import com.synefen.tenant.bcx.infrastructures.TenantEmployeeContext;
import com.synefen.tenant.open.document.domains.documents.RdEmployeeDocument;
import com.synefen.tenant.open.document.domains.documents.RdSecurityStationDocument;
import com.synefen.tenant.open.document.domains.repositories.RdEmployeeDocumentRepository;
import com.synefen.tenant.open.document.domains.repositories.RdSecurityStationDocumentRepository;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.kafka.clients.consumer.ConsumerConfig;
import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.clients.consumer.KafkaConsumer;
import org.apache.kafka.common.TopicPartition;
import org.apache.kafka.common.serialization.StringDeserializer;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.geo.Point;

/**
 * Users, employee documents and the Kafka records of the attendance, room and roll-call tests
 */
abstract class DispatchTestSupport extends ProviderTestSupport {
    @Autowired
    protected RdEmployeeDocumentRepository employeeDocuments;
    @Autowired
    protected RdSecurityStationDocumentRepository stations;

    /**
     * a caller of the given organization; with a Tencent user id when it is a dispatch desk
     */
    static TenantEmployeeContext.TenantUserModel user(String employeeId, String organizationId, String tencentUserId) {
        // The user id is "user-" plus the employee id, which is the same tenant user id that
        // employee writes into its documents.
        var user = TenantEmployeeContext.TenantUserModel.create("user-" + employeeId, employeeId, "Caller " + employeeId, null, organizationId, 1, null, false, null);
        // The IM user id is the last argument, passed straight through; callers that pass null get
        // a security employee without one.
        user.assignTenantSecurityEmployee(TenantEmployeeContext.TenantSecurityEmployeeModel.create(null, null, null, tencentUserId,
                "Caller " + employeeId, null, null, null, null));
        user.assignOrganizationInfo(TenantEmployeeContext.OrganizationInfoModel.create("Company " + organizationId, null, null, null, "0201", "140105"));
        return user;
    }

    /**
     * an employee document of the organization, in the scope of the organization and the given scope ids
     */
    RdEmployeeDocument employee(String id, String organizationId, String... scopes) {
        var document = new RdEmployeeDocument();
        document.setId(id);
        document.setTenantEmployeeId(id);
        document.setTenantUserId("user-" + id);
        document.setTenantImUserId("tencent-" + id);
        document.setName("Name " + id);
        document.setIdCardNo("ID-" + id);
        document.setCompanyName("Company " + organizationId);
        document.setOrganizationId(organizationId);
        document.setSuperviseDepartId("depart-" + organizationId);
        document.setSuperviseDepartName("Depart " + organizationId);
        document.setSecurityCertificateNo("SC-" + id);
        document.setResourceTypes(new HashSet<>(Set.of("Security")));
        // The organization is always in the scope set, and each given scope is added to it;
        // repeats collapse, so employee("e1", "org", "org", "s1") stores {org, s1}.
        var scopePermissions = new HashSet<>(Set.of(organizationId));
        scopePermissions.addAll(List.of(scopes));
        document.setScopePermissions(scopePermissions);
        return employeeDocuments.save(document);
    }

    /**
     * a station document (and its row, which names the station and project of the committed records)
     */
    String station(String organizationId, Double performRange, String institutional) {
        var id = unique("att-station");
        var document = new RdSecurityStationDocument();
        document.setId(id);
        document.setName("Station " + id);
        document.setAddress("Address " + id);
        document.setOrganizationId(organizationId);
        document.setLonLat(new Point(112.55, 37.87));
        document.setPerformRange(performRange);
        document.setInstitutional(institutional);
        stations.save(document);
        // The row shares the document's id and gets fixed project values, so every station made
        // here belongs to the same project.
        jdbcTemplate.update("INSERT INTO rd_security_station_summary (pk_id, id, name, address, organization_id, project_id, project_name) VALUES (?, ?, ?, ?, ?, 'p1', 'Project P')",
                newId(), id, "Station " + id, "Address " + id, organizationId);
        return id;
    }

    /**
     * the records with the key on a topic (sent asynchronously: waits up to 10 s for the first)
     */
    static List<ConsumerRecord<String, String>> records(String topic, String key) throws InterruptedException {
        // Reads once straight away. While nothing is found, up to 20 more reads follow, 500 ms
        // apart; 20 × 500 ms gives the 10 s of waiting, after which an empty list is returned.
        List<ConsumerRecord<String, String>> records = readRecords(topic, key);
        for (int attempt = 0; records.isEmpty() && attempt < 20; attempt++) {
            Thread.sleep(500);
            records = readRecords(topic, key);
        }
        return records;
    }

    private static List<ConsumerRecord<String, String>> readRecords(String topic, String key) {
        // No group id is set and partitions are assigned by hand, so nothing is committed and
        // every call reads the topic again from its start.
        try (var consumer = new KafkaConsumer<>(Map.<String, Object>of(ConsumerConfig.BOOTSTRAP_SERVERS_CONFIG, broker.getBootstrapServers()),
                new StringDeserializer(), new StringDeserializer())) {
            var partitions = consumer.partitionsFor(topic).stream().map(info -> new TopicPartition(topic, info.partition())).toList();
            consumer.assign(partitions);
            consumer.seekToBeginning(partitions);
            // End offsets are fixed once, here; records published while the loop runs may or may
            // not be picked up by its last poll.
            var ends = consumer.endOffsets(partitions);
            List<ConsumerRecord<String, String>> records = new ArrayList<>();
            // On an empty topic each position already equals its end offset, so the loop never
            // runs; each poll waits at most 500 ms.
            while (partitions.stream().anyMatch(partition -> consumer.position(partition) < ends.get(partition))) {
                consumer.poll(Duration.ofMillis(500)).forEach(records::add);
            }
            // Calling equals on the asked key skips records that have a null key instead of
            // throwing.
            return records.stream().filter(record -> key.equals(record.key())).collect(Collectors.toList());
        }
    }
}
