/*
 * Checks the JPQL text that TenantDbReaderImpl passes to a mocked EntityManager, not any query
 * results. Each case logs a user into the shared TenantContext singleton with master and
 * department-admin flags and runs one reader call. It then captures the string given to
 * createQuery for the expected result type and asserts on fragments and bound parameters. The user
 * context is process-wide, so it is reset after each case to keep one login from leaking into the
 * next.
 */
package com.synefen.tenant.domain.repository.readers;

import com.synefen.Infrastructures.TenantContext;
import com.synefen.Infrastructures.TenantUserContext;
import com.synefen.Infrastructures.components.JsonProvider;
import com.synefen.tenant.domain.readers.criterias.EmployeeCriteria;
import com.synefen.tenant.domain.readers.criterias.InvitedToJoinQueuesCriteria;
import com.synefen.tenant.domain.readers.dtos.EmployeeDto;
import com.synefen.tenant.domain.readers.dtos.InvitedToJoinQueuesDto;
import com.synefen.tenant.domain.repositories.OrganizationRepository;
import com.synefen.tenant.domain.repositories.TenantUserRepository;
import com.synefen.tenant.domain.repository.translates.DataTranslate;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Optional;

import javax.persistence.EntityManager;
import javax.persistence.TypedQuery;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;

import static org.assertj.core.api.Assertions.assertThat;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.RETURNS_SELF;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

/**
 * The JPQL filters the reader builds from criteria and the current user's permissions.
 */
class TenantDbReaderImplTest {
    /**
     * Every query the reader builds goes through this mock, which is how the JPQL strings are
     * captured.
     */
    private EntityManager entityManager;
    private OrganizationRepository organizationRepository;
    private TenantDbReaderImpl reader;

    @BeforeEach
    void setUp() {
        entityManager = mock(EntityManager.class);
        organizationRepository = mock(OrganizationRepository.class);
        // The JSON provider, translator and user repository are bare mocks. Only the organization
        // repository gets stubbed, because employee search looks the organization up.
        reader = new TenantDbReaderImpl(entityManager, mock(JsonProvider.class), mock(DataTranslate.class),
                mock(TenantUserRepository.class), organizationRepository);
    }

    @AfterEach
    void clearUser() {
        // Clears the logged-in user after every test, including the ones that never call loginAs.
        TenantContext.getInstance().getUserContext().init(null);
    }

    /**
     * The employee id e1 is what the department-admin filter later binds. Only the master and
     * department-admin flags vary between cases.
     */
    private static void loginAs(boolean master, boolean departAdmin) {
        TenantContext.getInstance().getUserContext()
                .init(TenantUserContext.UserModel.create("u1", "e1", "user", master, departAdmin, "110101"));
    }

    @SuppressWarnings("unchecked")
    private <T> TypedQuery<T> stubQuery(Class<T> type) {
        // RETURNS_SELF makes chained builder-style calls such as setParameter return the same
        // mock, so the reader's fluent chain never hits null.
        TypedQuery<T> query = mock(TypedQuery.class, RETURNS_SELF);
        // Stubbed per result type, so the list query and the Long count query get separate mocks
        // even though both match any JPQL string.
        when(entityManager.createQuery(anyString(), eq(type))).thenReturn(query);
        when(query.getResultList()).thenReturn(Collections.emptyList());
        return query;
    }

    private TypedQuery<Long> stubCount() {
        TypedQuery<Long> count = stubQuery(Long.class);
        // doReturn stubs without calling getSingleResult on the mock; a count of zero avoids a
        // null Long where the reader unboxes it.
        doReturn(0L).when(count).getSingleResult();
        return count;
    }

    private String queryFor(Class<?> type) {
        ArgumentCaptor<String> jpql = ArgumentCaptor.forClass(String.class);
        // verify without a times argument expects exactly one createQuery for this type; a second
        // query of the same type would fail here.
        verify(entityManager).createQuery(jpql.capture(), eq(type));
        return jpql.getValue();
    }

    @Nested
    class InvitedToJoinQueuesPermission {
        private TypedQuery<InvitedToJoinQueuesDto> query;

        @BeforeEach
        void stub() {
            query = stubQuery(InvitedToJoinQueuesDto.class);
            stubCount();
        }

        private String search() {
            // Page 1 of 20, filtered to the single department d1, with the two other filters left
            // null.
            reader.findInvitedToJoinQueuesMember("o1", InvitedToJoinQueuesCriteria.create(1, 20, null, null, Collections.singleton("d1")));
            return queryFor(InvitedToJoinQueuesDto.class);
        }

        @Test
        void ordinaryEmployeeSeesNothing() {
            loginAs(false, false);
            // Neither master nor department admin: the query gains an i.id=:invalidId condition
            // bound to 0L, and the selected departments are never applied.
            assertThat(search()).contains("i.id=:invalidId").doesNotContain("i.departmentId in :departmentId");
            verify(query).setParameter("invalidId", 0L);
        }

        @Test
        void departAdminSeesOnlyManagedDepartments() {
            loginAs(false, true);
            // The join to DepartmentAdminEntity and the selected departments go into one
            // condition, with employeeId bound to the logged-in user's e1.
            assertThat(search()).contains("x.department.id=i.departmentId and x.employee.id=:employeeId and i.departmentId in :departmentId");
            verify(query).setParameter("employeeId", "e1");
        }

        @Test
        void masterFiltersOnlyBySelectedDepartments() {
            loginAs(true, false);
            // A master skips the admin join entirely and binds only the selected department set.
            assertThat(search()).contains("and i.departmentId in :departmentId").doesNotContain("DepartmentAdminEntity");
            verify(query).setParameter("departmentId", Collections.singleton("d1"));
        }
    }

    @Nested
    class EmployeeListFilters {
        @BeforeEach
        void stub() {
            stubQuery(EmployeeDto.class);
            stubCount();
            // find looks the organization up by id, so the repository is stubbed to return nothing
            // found.
            when(organizationRepository.findById("o1")).thenReturn(Optional.empty());
        }

        private String find(String keyword) {
            EmployeeCriteria criteria = new EmployeeCriteria(1, 20);
            criteria.setKeyword(keyword);
            reader.find("o1", criteria);
            return queryFor(EmployeeDto.class);
        }

        @Test
        void chineseKeywordMatchesNameOnly() {
            // The kind of keyword picks the columns: Chinese text matches the name only, and
            // neither telephone nor credential number is searched.
            assertThat(find("张三")).contains("and (t.name like :keyword)").doesNotContain("t.telephone like");
        }

        @Test
        void longKeywordMatchesCredentialNumberOnly() {
            // A twelve-digit keyword is treated as a credential number and skips the telephone
            // column.
            assertThat(find("110101199001")).contains("and (s.number like :keyword)").doesNotContain("t.telephone like");
        }

        @Test
        void shortKeywordMatchesTelephoneOrCredentialNumber() {
            // A five-digit keyword could be either, so telephone and credential number are ORed
            // together.
            assertThat(find("13800")).contains("(t.telephone like :keyword or s.number like :keyword)");
        }

        @Test
        void departAdminIsLimitedToSelfAndManagedTrees() {
            loginAs(false, true);
            EmployeeCriteria criteria = new EmployeeCriteria(1, 20);
            criteria.setTreeCodes(Collections.singleton("r-a"));
            reader.find("o1", criteria);
            // A department admin sees their own employee or anyone whose department relation's
            // index tree starts with a selected tree code. The doubled spaces come from how the
            // clause is concatenated and are part of the expected text.
            assertThat(queryFor(EmployeeDto.class))
                    .contains("(e.id=:selfEmployeeId or exists (SELECT k FROM e.departmentEmployeeRelations k WHERE 1=1  and (  k.departmentIndexTree LIKE concat('r-a', '%') ");
        }
    }

    @Test
    void managedTreeClauseQuotesAndJoinsTreeCodes() {
        stubQuery(String.class);
        // LinkedHashSet fixes the iteration order so the clause order can be asserted; the second
        // code contains a single quote.
        reader.getMyDeptEmployeeIdList(new LinkedHashSet<>(Arrays.asList("r-a", "r-b'x")));
        String jpql = queryFor(String.class);
        // Each code becomes a prefix LIKE, joined by or, with the embedded quote doubled inside
        // the literal. No stray or comes before the closing parenthesis.
        assertThat(jpql).contains("LIKE concat('r-a', '%')  or k.departmentIndexTree LIKE concat('r-b''x', '%')  ) ")
                .doesNotContain("or)");
    }

    @Test
    void lookupsByEmptyKeysDoNotQuery() {
        List<String> none = Collections.emptyList();
        // Empty key lists give empty results without building any query; never() checks this
        // across all result types.
        assertThat(reader.findBySerialNumbers(none)).isEmpty();
        assertThat(reader.findEmployeeUserByEmpIds(none)).isEmpty();
        verify(entityManager, never()).createQuery(anyString(), any());
    }
}
